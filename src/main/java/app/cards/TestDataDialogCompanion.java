package app.cards;

/**
 * The companion object of TestDataDialogFragment; it holds nothing.
 */
public final class TestDataDialogCompanion {
}
