package app.backup;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

/**
 * Keeps the cards list across a suspension. Resuming always re-enters insertPoints on outer.
 */
public final class InsertPointsContinuation extends c6.c_2 {
    public CardHistoryRepository owner;
    public ArrayList cards;
    public Object input;
    public int state;
    public final CardHistoryRepository outer;

    public InsertPointsContinuation(CardHistoryRepository repository, Continuation continuation) {
        super(continuation);
        this.outer = repository;
    }

    @Override
    public final Object p(Object obj) {
        // The resumed value is stored in input before re-entry.
        this.input = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        return this.outer.insertPoints(0L, null, this);
    }
}
