package app.backup;

import net.drarera.cardadmin.model.use_history.UsageRecord;

import kotlin.coroutines.Continuation;

/**
 * Keeps applyUsageBalances' values across a suspension. Resuming always re-enters through outer,
 * which is fixed at construction.
 */
public final class ApplyUsageBalancesContinuation extends c6.c_2 {
    public CardHistoryRepository owner;
    public Object item;
    public UsageRecord usageRecord;
    public long cardId;
    public Object input;
    public int state;
    public final CardHistoryRepository outer;

    public ApplyUsageBalancesContinuation(CardHistoryRepository repository, Continuation continuation) {
        super(continuation);
        this.outer = repository;
    }

    @Override
    public final Object p(Object obj) {
        // The value delivered on resume is stored in input before re-entry.
        this.input = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        return this.outer.applyUsageBalances(0L, 0, null, this);
    }
}
