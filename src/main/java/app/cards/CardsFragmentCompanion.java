package app.cards;

/**
 * The companion object of net.drarera.cardadmin.ui.cards.CardsFragment; it holds nothing.
 */
public final class CardsFragmentCompanion {
}
