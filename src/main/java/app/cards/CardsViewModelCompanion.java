package app.cards;

/**
 * The companion object of CardsViewModel; it holds nothing.
 */
public final class CardsViewModelCompanion {
}
