package app.detail.mail;

/**
 * The companion object of EdyDetailViewHolder; it holds nothing.
 */
public final class EdyDetailViewHolderCompanion {
}
