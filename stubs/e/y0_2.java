// Stands for the window-insets listener inside material's BottomSheetBehavior as bundled (R8 names; o: the behavior,
// n: shouldHandleGestureInsets); no job reaches it.
package e;

public class y0_2 {
    public Object o;
    public boolean n;
}
