// Stands for kotlin.Pair (R8 name; n: first, o: second).
package x5;

public final class d_2 {
    public final Object n;
    public final Object o;

    public d_2(Object first, Object second) {
        this.n = first;
        this.o = second;
    }
}
