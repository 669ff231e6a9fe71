package barchart;

/**
 * One bar: its value, the label under it, and what the caller keeps with it (the period of the bar).
 */
public final class BarEntry {
    public final float value;
    public final String label;
    public Object info;

    public BarEntry(int value, String label) {
        this.value = value;
        this.label = label;
    }
}
