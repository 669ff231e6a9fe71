/*
 * Pairs one UsageRecord with its Card as a value object; equals, hashCode and toString use exactly
 * these two fields.
 */
package app.backup;

import net.drarera.cardadmin.model.use_history.Card;
import net.drarera.cardadmin.model.use_history.UsageRecord;

import kotlin.jvm.internal.Intrinsics;

public final class UsageRecordWithCard {
    public final UsageRecord usageRecord;
    public final Card card;

    public UsageRecordWithCard(UsageRecord usageRecord, Card card) {
        // Only card is null-checked; usageRecord may be null, and equals tolerates that through
        // Intrinsics.areEqual.
        Intrinsics.checkNotNullParameter(card, "card");
        this.usageRecord = usageRecord;
        this.card = card;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UsageRecordWithCard)) {
            return false;
        }
        UsageRecordWithCard usageRecordWithCard = (UsageRecordWithCard) object;
        UsageRecord usageRecord = usageRecordWithCard.usageRecord;
        // Fields are compared with null-tolerant equality, the record first and then the card.
        if (!Intrinsics.areEqual(this.usageRecord, usageRecord)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.card, usageRecordWithCard.card)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The record hash is multiplied by 31 and the card hash added, so a record hash of 2 and a
        // card hash of 3 give 65.
        int i = (this.usageRecord.hashCode() * 31) + this.card.hashCode();
        return i;
    }

    @Override
    public final String toString() {
        return "UsageRecordWithCard(usageRecord=" + this.usageRecord + ", card=" + this.card + ")";
    }
}
