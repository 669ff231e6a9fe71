/*
 * Pairs one Card with a list of points as a value object whose equality, hash and text form come
 * only from those two final fields.
 */
package app.backup;

import java.util.ArrayList;
import java.util.List;

import net.drarera.cardadmin.model.use_history.Card;

import kotlin.jvm.internal.Intrinsics;

public final class CardWithPoints {
    public final Card card;
    public final List points;

    public CardWithPoints(Card card, ArrayList points) {
        // Only points is checked for null here; card may arrive as null, and equals still compares
        // it through the null-tolerant Intrinsics.areEqual.
        Intrinsics.checkNotNullParameter(points, "points");
        this.card = card;
        this.points = points;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CardWithPoints)) {
            return false;
        }
        CardWithPoints cardWithPoints = (CardWithPoints) object;
        Card card = cardWithPoints.card;
        if (!Intrinsics.areEqual(this.card, card)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.points, cardWithPoints.points)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The card hash is multiplied by 31 and the list hash added, so a card hash of 5 and a
        // points hash of 7 give 162.
        int i = (this.card.hashCode() * 31) + this.points.hashCode();
        return i;
    }

    @Override
    public final String toString() {
        return "CardWithPoints(card=" + this.card + ", points=" + this.points + ")";
    }
}
