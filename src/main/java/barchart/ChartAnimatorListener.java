/*
 * Each frame of a ValueAnimator moves the chart's scroll. A settle captures its start and target
 * only on the frame whose fraction is 0, then interpolates linearly between them.
 */
package barchart;

import android.animation.ValueAnimator;

import net.drarera.cardadmin.ui.chart.bar_chart_view.BarChart;

/**
 * Mode 0 advances a fling; mode 1 settles the scroll on the nearest whole bar.
 */
public final class ChartAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BarChart chart;
    public final int mode;
    private float from;
    private float to;

    public ChartAnimatorListener(BarChart chart, int mode) {
        this.chart = chart;
        this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (mode == 0) {
            BarChart.onFlingUpdate(chart, animation);
            return;
        }
        final float fraction = (Float) animation.getAnimatedValue();
        if (fraction == 0.0f) {
            from = chart.getScrollValue();
            // Rounding picks the nearest whole bar, so 3.6 settles on 4 and 3.4 on 3.
            to = Math.round(from);
        }
        chart.setScrollValue(from + (to - from) * fraction);
    }
}
