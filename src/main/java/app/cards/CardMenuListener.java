package app.cards;

/**
 * The popup menu's item click listener of a card row; it holds the row (holder) and its card (item), and the click
 * itself is handled in app.backup.MultiRoleWrapper.e.
 */
public final class CardMenuListener {
    public final Object holder;
    public final Object item;

    public CardMenuListener(Object holder, Object item) {
        this.holder = holder;
        this.item = item;
    }
}
