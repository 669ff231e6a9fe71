package app.backup;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Keeps syncUsage's values (card, points, usageRecords, cardId) across a suspension. Resuming
 * re-enters through outer, which is fixed at construction.
 */
public final class SyncUsageContinuation extends c6.c_2 {
    public CardHistoryRepository owner;
    public Object card;
    public List points;
    public List usageRecords;
    public long cardId;
    public Object input;
    public int state;
    public final CardHistoryRepository outer;

    public SyncUsageContinuation(CardHistoryRepository repository, Continuation continuation) {
        super(continuation);
        this.outer = repository;
    }

    @Override
    public final Object p(Object obj) {
        // The resumed value is recorded in input before re-entry.
        this.input = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        return this.outer.syncUsage(null, null, null, this);
    }
}
