// Stands for io.opencensus.trace.TraceOptions.
package tracecontext;

public final class TraceSettings {
    public static final byte DEFAULT_VALUE = 0;

    public final byte options;

    /**
     * Public here, whereas OpenCensus keeps this constructor private and builds options through
     * fromByte.
     */
    public TraceSettings(byte options) {
        this.options = options;
    }

    public boolean isSampled() {
        return (options & 1) != 0;
    }
}
