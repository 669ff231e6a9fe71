package app.cards;

/**
 * The companion object of CardViewHolder; it holds nothing.
 */
public final class CardViewHolderCompanion {
}
