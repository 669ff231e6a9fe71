// Stands for androidx.appcompat.app.AppCompatDelegateImpl as bundled (R8 names; Z: panels, T: hasActionBar,
// e0: destroyed, C: getWindowCallback, r: callOnPanelClosed, t: closePanel); no job reaches it.
package e;

import android.view.Window;

public abstract class o0_2 {
    public n0_2[] Z;
    public boolean T;
    public boolean e0;

    public abstract Window.Callback C();

    public abstract void r(int featureId, n0_2 panel, j.o_2 menu);

    public abstract void t(n0_2 panel, boolean doCallback);
}
