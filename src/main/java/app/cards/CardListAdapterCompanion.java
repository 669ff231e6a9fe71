package app.cards;

/**
 * The companion object of CardListAdapter; it holds nothing.
 */
public final class CardListAdapterCompanion {
}
