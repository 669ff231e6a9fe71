/*
 * Holds the suspended state of UsageDao.updateRecords between steps, keeping the dao, iterator,
 * current record and reader in fields so the body can continue where it stopped.
 */
package app.backup;

import card.reader.WaonCardReader;

import java.util.Iterator;

import coroutine.CoroutineContinuation;
import coroutineimpl.ContinuationBase;
import net.drarera.cardadmin.model.use_history.UsageRecord;

public final class UsageRecordContinuation extends ContinuationBase {
    public final UsageDao dao;

    public UsageDao savedDao;

    public Iterator iterator;

    public UsageRecord usageRecord;

    public WaonCardReader reader;

    public Object result;

    public int label;

    public UsageRecordContinuation(UsageDao usageDao, CoroutineContinuation completion) {
        super(completion);
        this.dao = usageDao;
    }

    @Override
    public final Object invokeStep(Object obj) {
        this.result = obj;
        // the high bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters updateRecords with this object, which reads label and the saved fields to
        // resume.
        return this.dao.updateRecords(this);
    }
}
