package barchart;

import java.util.ArrayList;

/**
 * Ticks of the y axis at a round step (1, 2 or 5 times a power of ten) covering min, max and 0.
 */
public final class AxisScale {
    public float range;
    public float upper;
    public final ArrayList<Float> ticks = new ArrayList<>();

    public final void update(float min, float max) {
        // Bars grow from 0, so 0 is always on the axis.
        final float lo = Math.min(0.0f, min);
        final float hi = Math.max(0.0f, max);
        ticks.clear();
        if (hi == lo) {
            upper = hi;
            range = 0.0f;
            ticks.add(lo);
            return;
        }
        final double rough = (hi - lo) / 4.0;
        final double magnitude = Math.pow(10, Math.floor(Math.log10(rough)));
        final double fraction = rough / magnitude;
        final double step = (fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10) * magnitude;
        final long first = (long) Math.floor(lo / step);
        final long last = (long) Math.ceil(hi / step);
        for (long i = first; i <= last; ++i) {
            ticks.add((float) (i * step));
        }
        upper = (float) (last * step);
        range = upper - (float) (first * step);
    }
}
