package newcard;

/**
 * The companion object of NewCardFragment; it holds nothing.
 */
public final class NewCardFragmentCompanion {
}
