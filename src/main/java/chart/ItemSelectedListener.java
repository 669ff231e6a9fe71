/*
 * Refreshes the held ChartFragment's chart through ChartFragment.refreshChart whenever any item is
 * picked, whatever its position or id, so every selector can share this listener.
 */
package chart;

import android.view.View;
import android.widget.AdapterView;

import net.drarera.cardadmin.ui.chart.ChartFragment;

/**
 * Reloads the chart when the card (0), category (1) or period (2) selector changes.
 */
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ChartFragment fragment;
    public final int selector;

    public ItemSelectedListener(ChartFragment fragment, int selector) {
        this.fragment = fragment;
        this.selector = selector;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ChartFragment.refreshChart(fragment);
    }

    /**
     * A cleared selection starts no refresh, so the chart keeps what it shows.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
