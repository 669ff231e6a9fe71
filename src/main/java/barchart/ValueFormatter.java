package barchart;

import java.text.DecimalFormat;

/**
 * Formats axis and bar values with a String.format pattern, or as a grouped number without one.
 */
public final class ValueFormatter {
    public final String format;

    public ValueFormatter(String format) {
        this.format = format;
    }

    public final String format(float value) {
        if (format == null) {
            return new DecimalFormat("#,##0.##").format(value);
        }
        return String.format(format, value);
    }
}
