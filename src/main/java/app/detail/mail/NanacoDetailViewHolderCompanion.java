package app.detail.mail;

/**
 * The companion object of NanacoDetailViewHolder; it holds nothing.
 */
public final class NanacoDetailViewHolderCompanion {
}
