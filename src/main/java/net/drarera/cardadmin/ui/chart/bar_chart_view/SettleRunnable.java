package net.drarera.cardadmin.ui.chart.bar_chart_view;

/**
 * BarChart's settle callback (mode 14): once a fling or drag has stopped, the chart settles on a whole bar.
 */
public final class SettleRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public SettleRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 14:
                // the fling or drag has stopped: settle on a whole bar
                ((BarChart) target).settleAnimator.start();
                break;
            default:
                break;
        }
    }
}
