// Stands for androidx.appcompat.view.menu.SubMenuBuilder as bundled (R8 name; A: its item); no job reaches it.
package j;

import android.content.Context;
import android.view.MenuItem;

public class i0_2 extends o_2 {
    public MenuItem A;

    public i0_2(Context context) {
        super(context);
    }
}
