package barchart;

import java.util.ArrayList;

/**
 * The bars in drawing order, with the smallest and largest value among them (0 while empty).
 */
public final class BarDataSet {
    public final ArrayList<BarEntry> entries = new ArrayList<>();
    public float minValue;
    public float maxValue;
    // gap between neighbouring bars, in bar widths
    public float barGap = 0.2f;

    public final void add(BarEntry entry) {
        if (entries.isEmpty()) {
            minValue = entry.value;
            maxValue = entry.value;
        } else {
            minValue = Math.min(minValue, entry.value);
            maxValue = Math.max(maxValue, entry.value);
        }
        entries.add(entry);
    }

    public final int size() {
        return entries.size();
    }
}
