// Stands for androidx.appcompat.widget.PopupMenu under its R8 names (b: menu, d: popup helper, e: item click
// listener). A clicked item goes, as in the app's build, through the menu callback app.backup.MultiRoleWrapper.e.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

import menuview.AnchoredMenuPopup;

public class w_2 extends PopupMenu {
    public final Object b;
    public final Object d;
    public Object e;

    public w_2(Context context, View anchor) {
        super(context, anchor);
        this.b = getMenu();
        this.d = new AnchoredMenuPopup(mPopup, anchor);
        setOnMenuItemClickListener(item -> new app.backup.MultiRoleWrapper(0, this).e(null, item));
    }
}
