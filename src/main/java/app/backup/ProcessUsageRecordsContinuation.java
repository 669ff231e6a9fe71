/*
 * Holds fields for an iterator, a UsageRecord, a TransitCardReader and a CoroutineUtils, alongside
 * result and label. p saves its argument in result, flags label, and hands this same object back
 * to outer.processUsageRecords.
 */
package app.backup;

import card.reader.TransitCardReader;

import java.util.Iterator;

import net.drarera.cardadmin.model.use_history.UsageRecord;

import kotlin.coroutines.Continuation;

public final class ProcessUsageRecordsContinuation extends c6.c_2 {
    public CoroutineUtils dao;
    public Iterator iterator;
    public UsageRecord record;
    public Object result;
    public int label;
    public TransitCardReader reader;
    public final CoroutineUtils outer;

    public ProcessUsageRecordsContinuation(CoroutineUtils outer, Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        // The sign bit marks that the suspended call is being resumed
        label |= 0x80000000;
        return outer.processUsageRecords(this);
    }
}
