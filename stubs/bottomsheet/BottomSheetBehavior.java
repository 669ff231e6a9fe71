// Stands for material's BottomSheetBehavior as bundled, with the R8 names of the inset fields its window-insets
// listener sets (private in the served class: w insetTop, v insetBottom, m gestureInsetBottom, o/p/q padding and
// s/t/u margin flags, L: updatePeekHeight); no job reaches it.
package bottomsheet;

public abstract class BottomSheetBehavior {
    public int w;
    public int v;
    public int m;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean s;
    public boolean t;
    public boolean u;

    public abstract void L();
}
