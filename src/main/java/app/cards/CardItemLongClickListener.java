/*
 * Opens a popup menu over a card row when the row is long-pressed. A listener is built for each
 * bound item, so the menu and its CardMenuListener act on the card the row showed at bind time.
 * The menu is inflated from the card item menu resource into the popup's menu before it is shown.
 */
package app.cards;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.CardPopupMenu;

import app.backup.CardWithPoints;

import util.Logger2;

import androidx.appcompat.view.SupportMenuInflater;

import menuview.AnchoredMenuPopup;
import androidx.appcompat.view.menu.MenuBuilder;

import net.drarera.cardadmin.R;

import recycler.ItemHolder;

public final class CardItemLongClickListener implements View.OnLongClickListener {
    public final CardWithPoints item;
    public final Context context;
    public final CardViewHolder holder;

    public CardItemLongClickListener(CardWithPoints item, Context context, CardViewHolder holder) {
        this.item = item;
        this.context = context;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        CardWithPoints item = this.item;
        Logger2.checkParameter(item, "$item");
        Context context = this.context;
        Logger2.checkParameter(context, "$context");
        ItemHolder holder = this.holder;
        Logger2.checkParameter(holder, "this$0");
        Logger2.checkParameter("listener of setOnLongClickListener is called. item: " + item, "msg");
        CardPopupMenu popupMenu = new CardPopupMenu(context, holder.itemView);
        popupMenu.listener = new CardMenuListener(holder, item);
        (new SupportMenuInflater(context)).inflate(R.menu.menu_popup_card_item, (MenuBuilder) popupMenu.menu);
        AnchoredMenuPopup popup = (AnchoredMenuPopup) popupMenu.popupHelper;
        boolean shown;
        // A popup that is already showing counts as shown. Otherwise it can be shown only when it
        // has an anchor view, here the row itself, and it opens at zero offsets.
        if (!popup.isShowing()) {
            View anchor = popup.anchor;
            shown = false;
            if (anchor != null) {
                popup.show(0, 0, false, false);
                shown = true;
            }
        } else {
            shown = true;
        }

        // Returning true marks the long press as consumed. A popup with no anchor cannot be shown
        // and ends in an exception instead.
        if (shown) {
            return true;
        } else {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }
}
