// Stands for androidx.core.graphics.Insets as bundled (R8 names; a, b, c, d: left, top, right, bottom); no job reaches it.
package d0;

public final class c_2 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public c_2(int left, int top, int right, int bottom) {
        this.a = left;
        this.b = top;
        this.c = right;
        this.d = bottom;
    }
}
