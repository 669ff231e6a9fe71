package app.detail.mail;

/**
 * The companion object of net.drarera.cardadmin.ui.detail.DetailFragment; it holds nothing.
 */
public final class DetailFragmentCompanion {
}
