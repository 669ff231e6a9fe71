// Stands for io.opencensus.trace.propagation.TextFormat (its inject step, with this copy's own context and setter types).
package propagation;

import tracecontext.TraceSpanContext;

public abstract class TextFormatBase {
    public abstract void inject(TraceSpanContext spanContext, Object carrier, CarrierSetter setter);
}
