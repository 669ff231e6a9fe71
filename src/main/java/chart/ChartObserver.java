package chart;

import android.widget.ArrayAdapter;

import java.util.List;

import androidx.lifecycle.LifecycleOwnerKt;

import app.chart.ChartSelectionJobKt;
import barchart.BarDataSet;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import net.drarera.cardadmin.ui.chart.ChartFragment;

/**
 * Mode 1 fills the card selector and selects the stored card; mode 0 hands the bars to the chart
 * and, after a recreation, brings back the selected bar and the scroll position.
 */
public final class ChartObserver implements Function1<Object, Unit> {
    public final ChartFragment fragment;
    public final int mode;

    public ChartObserver(ChartFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public Unit invoke(Object value) {
        if (mode == 1) {
            final ArrayAdapter<Object> adapter = new ArrayAdapter<>(fragment.requireContext(), android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            adapter.addAll((List<?>) value);
            fragment.cardSelector.setAdapter(adapter);
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> ChartSelectionJobKt.chartSelectionJob(fragment, continuation));
            return Unit.INSTANCE;
        }
        fragment.barChart.setDataSet((BarDataSet) value);
        if (fragment.lastBarIndex != -1 || fragment.scrollValue != 0.0f) {
            fragment.barChart.setScrollValue(fragment.scrollValue);
            fragment.barChart.setSelectedBarIndex(fragment.lastBarIndex);
            fragment.lastBarIndex = -1;
            fragment.scrollValue = 0.0f;
        } else {
            // a new set of bars has nothing selected yet
            fragment.barChart.setSelectedBarIndex(-1);
        }
        return Unit.INSTANCE;
    }
}
