// Stands for the R8-merged lambda class of the app's Runnables; mode 14 is BarChart's settle callback.
package androidx.activity;

import net.drarera.cardadmin.ui.chart.bar_chart_view.BarChart;

public final class d_2 implements Runnable {
    public final int mode;
    public final Object target;

    public d_2(int mode, Object target) {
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
