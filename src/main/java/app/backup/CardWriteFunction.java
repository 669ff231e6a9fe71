/*
 * Packages a card write as a one-argument function: invoke casts its argument to a Continuation
 * and hands the stored card, usage records and points to the owner's syncUsage, returning that
 * call's result.
 */
package app.backup;

import java.util.List;

import net.drarera.cardadmin.model.use_history.Card;

/**
 * Note the constructor takes points before usageRecords; syncUsage receives card, usageRecords,
 * points.
 */
public final class CardWriteFunction implements kotlin.jvm.functions.Function1 {
    public final CardHistoryRepository_Impl owner;
    public final Card card;
    public final List points;
    public final List usageRecords;

    public CardWriteFunction(CardHistoryRepository_Impl owner, Card card, List points, List usageRecords) {
        this.owner = owner;
        this.card = card;
        this.points = points;
        this.usageRecords = usageRecords;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
        CardHistoryRepository_Impl dao = this.owner;
        // A null owner throws NullPointerException here, before syncUsage is reached.
        dao.getClass();
        return dao.syncUsage(this.card, this.usageRecords, this.points, continuation);
    }
}
