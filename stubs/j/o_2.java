// Stands for androidx.appcompat.view.menu.MenuBuilder as bundled (R8 names; k: getRootMenu, c: close); it hands on to
// the served class.
package j;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

public class o_2 extends MenuBuilder {
    public o_2(Context context) {
        super(context);
    }

    public o_2 k() {
        return (o_2) getRootMenu();
    }

    public void c(boolean closeAllMenus) {
        close(closeAllMenus);
    }
}
