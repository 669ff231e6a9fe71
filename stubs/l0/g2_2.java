// Stands for androidx.core.view.WindowInsetsCompat as bundled (R8 names; a: getInsets(typeMask),
// b: getSystemWindowInsetBottom); no job reaches it.
package l0;

public abstract class g2_2 {
    public abstract d0.c_2 a(int typeMask);

    public abstract int b();
}
