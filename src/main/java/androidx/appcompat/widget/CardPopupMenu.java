// Stands for androidx.appcompat.widget.PopupMenu with its menu, popup helper and item click listener open to the card
// list. A clicked item goes, as in the app's build, through the menu callback app.backup.MultiRoleWrapper.e.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

import menuview.AnchoredMenuPopup;

public class CardPopupMenu extends PopupMenu {
    public final Object menu;
    public final Object popupHelper;
    public Object listener;

    public CardPopupMenu(Context context, View anchor) {
        super(context, anchor);
        this.menu = getMenu();
        this.popupHelper = new AnchoredMenuPopup(mPopup, anchor);
        setOnMenuItemClickListener(item -> new app.backup.MultiRoleWrapper(0, this).e(null, item));
    }
}
