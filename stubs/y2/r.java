// Stands for the ads library's client-side singleton (R8 name; d: the instance, c: its flag reader, a: read a flag);
// no job reaches it.
package y2;

public abstract class r {
    public static r d;
    public r c;

    public abstract Object a(Object flag);
}
