// Stands for an ads-internal overlay listener (R8 name; o, p, n: its state, c/d: report an event); no job reaches it.
package z2;

import java.util.Map;

public abstract class n_2 {
    public String o;
    public Object p;
    public boolean n;

    public abstract void c(String event);

    public abstract void d(String event, Map params);
}
