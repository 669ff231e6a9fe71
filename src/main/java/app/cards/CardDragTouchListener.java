package app.cards;

import android.view.MotionEvent;
import android.view.View;

import app.event.Event;

/**
 * Touch listener on a card row's image: a press starts dragging that row (the status event of the cards view model).
 */
public final class CardDragTouchListener implements View.OnTouchListener {
    public final int kind;
    public final CardViewHolder holder;

    public CardDragTouchListener(int kind, CardViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            holder.viewModel.startDragRequestMutable.setValue(new Event(holder));
        }
        return false;
    }
}
