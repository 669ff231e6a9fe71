package chart;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.backup.UsageRecordWithCard;
import app.chart.UsageRecordPresenter;
import app.usage.RecordViewer;

/**
 * The usage records of the selected bar, one row each.
 */
public final class UsageRecordAdapter extends RecyclerView.Adapter<RecordViewer> implements UsageRecordPresenter {
    public final Context app;
    public Cursor cursor;
    public final ArrayList<UsageRecordWithCard> records = new ArrayList<>();

    public UsageRecordAdapter(Context context) {
        this.app = context.getApplicationContext();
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
        holder.show(app, item.usageRecord, item.card);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
