// Stands for material's ViewUtils.RelativePadding as bundled (R8 names; a, b, c, d: start, top, end, bottom).
package c1;

public class g0_2 {
    public int a;
    public int b;
    public int c;
    public int d;
}
