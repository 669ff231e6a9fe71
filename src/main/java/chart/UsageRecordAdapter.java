package chart;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import app.backup.CoroutineUtils;
import app.backup.UsageRecordWithCard;
import app.chart.ShowUsageRecordJobKt;
import app.chart.UsageRecordPresenter;
import app.usage.RecordViewer;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * The usage records of the selected bar, one row each: shown at once, then again with their stations named, in the
 * scope of the chart screen's view.
 */
public final class UsageRecordAdapter extends RecyclerView.Adapter<RecordViewer> implements UsageRecordPresenter {
    public final Context app;
    public Cursor cursor;
    public final ArrayList<UsageRecordWithCard> records = new ArrayList<>();
    public final CoroutineScope scope;

    public UsageRecordAdapter(Context context, CoroutineScope scope) {
        this.app = context.getApplicationContext();
        this.scope = scope;
    }

    public final void setRecords(List<?> list) {
        records.clear();
        if (list != null) {
            for (Object item : list) {
                records.add((UsageRecordWithCard) item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Context getApp() {
        return app;
    }

    @Override
    public RecordViewer onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewer(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordViewer holder, int position) {
        final UsageRecordWithCard item = records.get(position);
        // the row's tag holds the lookup of the record it shows; a recycled row cancels it, so no other record's
        // result shows there
        if (holder.itemView.getTag() instanceof Job) {
            ((Job) holder.itemView.getTag()).cancel((CancellationException) null);
        }
        holder.show(app, item.usageRecord, item.card);
        holder.itemView.setTag(CoroutineUtils.launch(scope, null, 0,
                (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (launched, continuation) ->
                        ShowUsageRecordJobKt.showUsageRecordJob(holder, this, item, continuation), 2));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
