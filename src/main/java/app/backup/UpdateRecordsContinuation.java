/*
 * Carries the working values of updateRecords between suspensions. p saves the value it is resumed
 * with, sets the top bit of label and calls updateRecords again with this same object.
 */
package app.backup;

import card.reader.TransitCardReader;

import java.util.Iterator;

import net.drarera.cardadmin.model.use_history.UsageRecord;

import kotlin.coroutines.Continuation;

// Continuation for UsageDao.updateRecords
// Preserves suspend-fun state across round-trips.
public final class UpdateRecordsContinuation extends c6.c_2 {
    public final UsageDao outer;
    /**
     * Holds the value delivered on resumption; the fields below keep the record, iterator, adapter
     * and reader in use at the suspension.
     */
    public Object result;
    public int label;
    public UsageRecord usageRecord;
    public Iterator cardIterator;
    public UpdateRecordAdapter updateAdapter;
    public TransitCardReader reader;

    public UpdateRecordsContinuation(UsageDao repository, Continuation completion) {
        super(completion);
        this.outer = repository;
    }

    @Override
    public final Object p(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.outer.updateRecords(this);
    }
}
