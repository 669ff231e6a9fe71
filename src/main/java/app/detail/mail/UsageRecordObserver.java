/*
 * Binds observed usage data into a DetailViewHolder on the detail screen. One class serves two
 * observers, chosen by mode. Mode 0 expects a UsageRecordWithCard and binds its record first, then
 * its card. Any other mode expects a UsageRecord and binds it as the previous record. A null value
 * builds the message text but leaves the views unchanged.
 */
package app.detail.mail;

import android.content.Context;

import app.backup.UsageRecordWithCard;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import net.drarera.cardadmin.model.use_history.Card;
import net.drarera.cardadmin.model.use_history.UsageRecord;
import net.drarera.cardadmin.ui.detail.DetailFragment;

import util.Logger2;

public final class UsageRecordObserver extends Lambda implements Function1 {
    // 0 observes the current record with its card, anything else the previous record.
    public final int mode;

    public final DetailViewHolder holder;

    public final DetailFragment fragment;

    public UsageRecordObserver(DetailViewHolder holder, DetailFragment actual, int mode) {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
        this.mode=mode;
        this.holder = holder;
        this.fragment = actual;
    }

    @Override
    public final Object invoke(Object it) {
        Unit unit = Unit.INSTANCE;

        switch (mode) {
            case 0: {
                // Casting null does not throw, so the cast can run before the null check below.
                UsageRecordWithCard usageRecordWithCard = (UsageRecordWithCard) it;

                // String concatenation writes a null value as "null", so this message is built
                // even when nothing is bound.
                Logger2.checkNotNullParameter("usageRecord changed. usageRecord = " + usageRecordWithCard, "msg");
                if (it != null) {
                    DetailViewHolder viewHolder = this.holder;
                    Context context = this.fragment.requireContext();
                    UsageRecord usageRecord = usageRecordWithCard.usageRecord;
                    // Each bind fetches the context again, so the fragment must still be attached,
                    // or requireContext throws.
                    viewHolder.bindUsageRecord(context, usageRecord);

                    DetailViewHolder viewHolder2 = this.holder;
                    Context context2 = this.fragment.requireContext();
                    Card card = usageRecordWithCard.card;
                    viewHolder2.bindCard(context2, card);
                }
                break;
            }
            default: {
                UsageRecord usageRecord = (UsageRecord) it;

                if (it != null) {
                    DetailViewHolder viewHolder = this.holder;
                    Context context = this.fragment.requireContext();
                    viewHolder.bindPrevUsageRecord(context, usageRecord);
                }
                Logger2.checkNotNullParameter("prevUsageRecord changed. prevUsageRecord = " + usageRecord, "msg");
                break;
            }
        }
        return unit;
    }
}
