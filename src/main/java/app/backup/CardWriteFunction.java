package app.backup;

import java.util.List;

import net.drarera.cardadmin.model.use_history.Card;

/**
 * Note the constructor takes points before usageRecords; syncUsage receives card, points,
 * usageRecords in that same order.
 */
public final class CardWriteFunction implements h6.l_2 {
    public final UsageHistoryDao owner;
    public final Card card;
    public final List points;
    public final List usageRecords;

    public CardWriteFunction(UsageHistoryDao owner, Card card, List points, List usageRecords) {
        this.owner = owner;
        this.card = card;
        this.points = points;
        this.usageRecords = usageRecords;
    }

    @Override
    public final Object j(Object obj) {
        a6.e_2 continuation = (a6.e_2) obj;
        UsageHistoryDao dao = this.owner;
        // getClass() makes a null owner throw NullPointerException before syncUsage runs.
        dao.getClass();
        return CardHistoryRepository.syncUsage(dao, this.card, this.points, this.usageRecords, continuation);
    }
}
