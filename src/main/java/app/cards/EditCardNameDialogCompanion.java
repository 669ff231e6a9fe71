package app.cards;

/**
 * The companion object of EditCardNameDialogFragment; it holds nothing.
 */
public final class EditCardNameDialogCompanion {
}
