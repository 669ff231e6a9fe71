// Stands for androidx.appcompat.view.menu.MenuBuilder.Callback as bundled (R8 names; d: onMenuModeChange,
// e: onMenuItemSelected).
package j;

import android.view.MenuItem;

public interface m_2 {
    void d(o_2 menu);

    boolean e(o_2 menu, MenuItem item);
}
