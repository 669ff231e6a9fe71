/*
 * Holds a card together with its usage records and points as one value, with equality, hashing and
 * text all built from those three fields.
 */
package app.backup;

import java.util.ArrayList;
import java.util.List;

import net.drarera.cardadmin.model.use_history.Card;

import kotlin.jvm.internal.Intrinsics;

public final class DeletedCard {
    public final Card card;
    public final List usageRecords;
    public final List points;

    /**
     * Only usageRecords and points are passed to Intrinsics.checkNotNullParameter here; card is not.
     */
    public DeletedCard(Card card, ArrayList usageRecords, ArrayList points) {
        Intrinsics.checkNotNullParameter(usageRecords, "usageRecords");
        Intrinsics.checkNotNullParameter(points, "points");
        this.card = card;
        this.usageRecords = usageRecords;
        this.points = points;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeletedCard)) {
            return false;
        }
        DeletedCard deletedCard = (DeletedCard) obj;
        // Intrinsics.areEqual counts two nulls as equal, so equals tolerates a null card.
        if (!Intrinsics.areEqual(this.card, deletedCard.card)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.usageRecords, deletedCard.usageRecords)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.points, deletedCard.points)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // card.hashCode() is called directly, so a null card throws NullPointerException here. The
        // hash is (card*31 + usageRecords)*31 + points; for field hashes 1, 2 and 3 that gives
        // (31+2)*31+3 = 1026.
        int hashCode = this.card.hashCode() * 31;
        return this.points.hashCode() + ((this.usageRecords.hashCode() + hashCode) * 31);
    }

    @Override
    public final String toString() {
        return "DeletedCard(card=" + this.card + ", usageRecords=" + this.usageRecords + ", points=" + this.points + ")";
    }
}
