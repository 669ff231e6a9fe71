/*
 * Tells a paged list differ when two card rows stand for the same card and when that card's shown
 * data is unchanged, so rows are moved or rebound only as needed.
 */
package app.cards;

import app.backup.CardWithPoints;

import support.CallbackBase;

public final class CardDiffCallback extends CallbackBase {
    public final int viewType;

    public CardDiffCallback(int viewType) {
        super();
        this.viewType = viewType;
    }

    // The same card is the one with the same id.
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return ((CardWithPoints) oldItem).card.id == ((CardWithPoints) newItem).card.id;
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Relies on CardWithPoints.equals, so an equal pair keeps the row as it is.
        return oldItem.equals(newItem);
    }
}
