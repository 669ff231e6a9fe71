package listeners;

import android.view.View;

import app.backup.CardWithPoints;
import app.cards.CardViewHolder;
import app.event.Event;

/**
 * Click on a card row: asks the cards screen to open the card's usage records (the open-card request of the view model).
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final CardViewHolder holder;
    public final CardWithPoints item;

    public ItemClickListener(int kind, CardViewHolder holder, CardWithPoints item) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        holder.viewModel.openCardRequestMutable.setValue(new Event(item));
    }
}
