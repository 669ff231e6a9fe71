package app.detail.mail;

/**
 * The companion object of WaonDetailViewHolder; it holds nothing.
 */
public final class WaonDetailViewHolderCompanion {
}
