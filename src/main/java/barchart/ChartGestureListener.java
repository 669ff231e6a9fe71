/*
 * Turns touch gestures into scrolling and bar selection on a BarChart. The scroll value counts
 * bars, so pixels are converted through barPitch.
 */
package barchart;

import android.view.GestureDetector;
import android.view.MotionEvent;

import net.drarera.cardadmin.ui.chart.bar_chart_view.BarChart;

/**
 * Drag and fling scroll the bars, a tap selects the bar under it.
 */
public final class ChartGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final BarChart chart;

    public ChartGestureListener(BarChart chart) {
        this.chart = chart;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Touching down stops any fling or settle in progress, so the finger takes over the scroll
        // at once.
        chart.scroller.forceFinished(true);
        chart.flingAnimator.cancel();
        chart.settleAnimator.cancel();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        BarChart.scrollByPixels(chart, distanceX);
        // Each scroll step moves the settle 100 ms ahead, so it runs only once dragging pauses.
        chart.removeCallbacks(chart.settleRunnable);
        chart.postDelayed(chart.settleRunnable, 100L);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        chart.scroller.fling((int) (chart.getScrollValue() * chart.barPitch), 0, (int) -velocityX, 0,
                0, (int) (chart.maxScrollValue * chart.barPitch), 0, 0);
        chart.flingAnimator.setDuration(chart.scroller.getDuration());
        chart.flingAnimator.start();
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (e.getX() < chart.plotLeft || chart.plotRight < e.getX()) {
            return false;
        }
        // For example, x 150, plotLeft 50, barPitch 40 and scroll 2.0 give floor(2.5 + 2.0), which
        // is bar 4.
        chart.setSelectedBarIndex((int) Math.floor((e.getX() - chart.plotLeft) / chart.barPitch + chart.getScrollValue()));
        return true;
    }
}
