/*
 * Holds the locals of UsageDao.replaceRecords while it is suspended: usageRecord, previousRecord,
 * cardIterator, updateAdapter and reader. p stores the resumed value in result, sets the sign bit
 * of label, and re-enters replaceRecords with this same object.
 */
package app.backup;

import card.reader.TransitCardReader;

import java.util.Iterator;

import net.drarera.cardadmin.model.use_history.UsageRecord;

import kotlin.coroutines.Continuation;

public final class ReplaceRecordsContinuation extends c6.c_2 {
    public final UsageDao outer;
    public Object result;
    public int label;
    public UsageRecord usageRecord;
    public UsageRecord previousRecord;
    public Iterator cardIterator;
    public UpdateRecordAdapter updateAdapter;
    public TransitCardReader reader;

    public ReplaceRecordsContinuation(UsageDao repository, Continuation completion) {
        super(completion);
        this.outer = repository;
    }

    @Override
    public final Object p(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.outer.replaceRecords(this);
    }
}
