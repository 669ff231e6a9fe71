package app.detail.mail;

/**
 * The companion object of TrainDetailViewHolder; it holds nothing.
 */
public final class TrainDetailViewHolderCompanion {
}
