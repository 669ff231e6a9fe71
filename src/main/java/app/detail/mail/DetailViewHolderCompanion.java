package app.detail.mail;

/**
 * The companion object of DetailViewHolder; it holds nothing.
 */
public final class DetailViewHolderCompanion {
}
