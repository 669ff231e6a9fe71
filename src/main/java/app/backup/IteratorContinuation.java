package app.backup;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

/**
 * Keeps iterateRecords' iterator across a suspension. Resuming always goes through outer.
 */
public final class IteratorContinuation extends c6.c_2 {
    public CoroutineUtils owner;
    public Iterator iterator;
    public Object input;
    public int state;
    public final CoroutineUtils outer;

    public IteratorContinuation(CoroutineUtils repository, Continuation continuation) {
        super(continuation);
        this.outer = repository;
    }

    @Override
    public final Object p(Object obj) {
        // The resumed value is stored in input before re-entry.
        this.input = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        return this.outer.iterateRecords(this);
    }
}
