/*
 * Declares the binding contract shared by the per-card detail views, so callers can bind a usage
 * record, its card and the previous record without knowing the card kind.
 */
package app.detail.mail;

import android.content.Context;
import android.view.View;

import net.drarera.cardadmin.model.use_history.Card;
import net.drarera.cardadmin.model.use_history.UsageRecord;

public abstract class DetailViewHolder {

    public static final DetailViewHolderCompanion Companion = new DetailViewHolderCompanion();

    public abstract View getView();

    public abstract void bindUsageRecord(Context context, UsageRecord usageRecord);

    public abstract void bindCard(Context context, Card card);

    public abstract void bindPrevUsageRecord(Context context, UsageRecord usageRecord);
}
