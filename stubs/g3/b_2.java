// Stands for an ads-internal request-source provider (R8 name; p: its state, y3(...): build a request, c/d(): its
// parts); no job reaches it.
package g3;

public abstract class b_2 {
    public Object p;
    public b_2 c;

    public abstract b_2 y3(Object state, Object first, Object second, Object third, Object fourth);

    public abstract Object d();
}
