// Stands for io.opencensus.trace.propagation.TextFormat.Setter.
package propagation;

/**
 * An interface taking an Object carrier, unlike OpenCensus's generic abstract Setter class.
 */
public interface CarrierSetter {
    void put(Object carrier, String key, String value);
}
