// Stands for io.opencensus.trace.SpanContext, whose ids the copy's header does not read.
package tracecontext;

public final class TraceSpanContext {}
