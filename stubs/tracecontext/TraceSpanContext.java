// Stands for io.opencensus.trace.SpanContext: the trace id (high and low 64 bits), the span id and the trace options.
package tracecontext;

public final class TraceSpanContext {
    public final long traceIdHigh;
    public final long traceIdLow;
    public final long spanId;
    public final TraceSettings options;

    public TraceSpanContext(long traceIdHigh, long traceIdLow, long spanId, TraceSettings options) {
        this.traceIdHigh = traceIdHigh;
        this.traceIdLow = traceIdLow;
        this.spanId = spanId;
        this.options = options;
    }
}
