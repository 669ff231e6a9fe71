/*
 * Holds the suspended state of UsageDao.lookupCards between steps, keeping the dao, iterator,
 * current and next records and data source in fields so the body can continue after a suspension.
 */
package app.backup;

import java.util.Iterator;

import card.reader.CardDataSource;
import coroutine.CoroutineContinuation;
import coroutineimpl.ContinuationBase;
import net.drarera.cardadmin.model.use_history.UsageRecord;

public final class CardLookupContinuation extends ContinuationBase {
    public final UsageDao dao;

    public UsageDao savedDao;

    public Iterator iterator;

    public UsageRecord usageRecord;

    public UsageRecord nextRecord;
    public CardDataSource dataSource;

    public Object result;

    public int label;

    public CardLookupContinuation(UsageDao usageDao, CoroutineContinuation completion) {
        super(completion);
        this.dao = usageDao;
    }

    @Override
    public final Object invokeStep(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters lookupCards with null arguments and this object; the body then reads its saved
        // state from these fields instead.
        return this.dao.lookupCards(null, null, this);
    }
}
