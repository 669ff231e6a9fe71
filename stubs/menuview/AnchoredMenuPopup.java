// Stands for androidx.appcompat.view.menu.MenuPopupHelper as the popup menu holds it (anchor: its anchor view,
// show(0, 0, false, false): show()).
package menuview;

import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;

public final class AnchoredMenuPopup {
    public final MenuPopupHelper helper;
    public final View anchor;

    public AnchoredMenuPopup(MenuPopupHelper helper, View anchor) {
        this.helper = helper;
        this.anchor = anchor;
    }

    public boolean isShowing() {
        return helper.isShowing();
    }

    public void show(int x, int y, boolean useOffsets, boolean showTitle) {
        helper.show();
    }
}
