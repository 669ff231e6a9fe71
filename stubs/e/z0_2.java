// Stands for androidx.appcompat.app.ToolbarActionBar as bundled (R8 names; b: window callback, a: its toolbar wrapper,
// whose a is the toolbar, whose n is the menu view); no job reaches it.
package e;

import android.view.Window;

public class z0_2 {
    public z0_2 a;
    public menuview.ActionMenuView n;
    public Window.Callback b;
}
