package app.backup;

import card.reader.TransitCardReader;

import java.util.Iterator;

import net.drarera.cardadmin.model.use_history.UsageRecord;

import kotlin.coroutines.Continuation;

/**
 * Keeps clearRecords' reader, iterator and current record across a suspension. Resuming
 * re-enters through outer, which is fixed at construction.
 */
public final class ClearContinuation extends c6.c_2 {
    public CoroutineUtils owner;
    public TransitCardReader reader;
    public Iterator iterator;
    public UsageRecord usageRecord;
    public Object input;
    public int state;
    public final CoroutineUtils outer;

    public ClearContinuation(CoroutineUtils repository, Continuation continuation) {
        super(continuation);
        this.outer = repository;
    }

    @Override
    public final Object p(Object obj) {
        // The resumed value is stored in input before re-entry.
        this.input = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        return this.outer.clearRecords(this);
    }
}
