// Stands for a one-argument list divider: recyclerview's DividerItemDecoration, vertical.
package recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

public class ItemDivider extends DividerItemDecoration {
    public ItemDivider(Context context) {
        super(context, DividerItemDecoration.VERTICAL);
    }
}
