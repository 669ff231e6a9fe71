package net.drarera.cardadmin.ui.chart;

import android.view.View;

import java.util.List;

import chart.UsageRecordAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * ChartFragment's usageRecords observer (mode 11): the records of the selected bar go to the list below the chart.
 */
public final class BarRecordsObserver implements Function1<Object, Object> {
    public final int mode;
    public final Object fragment;
    public final Object adapter;

    public BarRecordsObserver(int mode, Object fragment, Object adapter) {
        this.mode = mode;
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object value) {
        switch (mode) {
            case 11: {
                // the records of the selected bar go to the list; none shows the empty text
                final List<?> records = (List<?>) value;
                ((UsageRecordAdapter) adapter).setRecords(records);
                final boolean empty = records == null || records.isEmpty();
                ((ChartFragment) fragment).emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                ((ChartFragment) fragment).listView.setVisibility(empty ? View.GONE : View.VISIBLE);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("mode " + mode);
        }
    }
}
