// Stands for the R8-merged lambda class of the app's one-argument functions; mode 11 is ChartFragment's usageRecords observer.
package androidx.lifecycle;

import android.view.View;

import java.util.List;

import chart.UsageRecordAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import net.drarera.cardadmin.ui.chart.ChartFragment;

public final class m1_2 implements Function1<Object, Object> {
    public final int mode;
    public final Object first;
    public final Object second;

    public m1_2(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object value) {
        switch (mode) {
            case 11: {
                // the records of the selected bar go to the list; none shows the empty text
                final List<?> records = (List<?>) value;
                ((UsageRecordAdapter) second).setRecords(records);
                final boolean empty = records == null || records.isEmpty();
                ((ChartFragment) first).emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                ((ChartFragment) first).listView.setVisibility(empty ? View.GONE : View.VISIBLE);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("mode " + mode);
        }
    }
}
