package app.cards;

/**
 * The companion object of IconTypeDialogFragment; it holds nothing.
 */
public final class IconTypeDialogCompanion {
}
