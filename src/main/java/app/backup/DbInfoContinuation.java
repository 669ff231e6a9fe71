package app.backup;

import android.content.Context;

import net.drarera.cardadmin.model.use_history.DbInfo;

import kotlin.coroutines.Continuation;

/**
 * Keeps loadDbInfo's context, dbInfo and result across a suspension. Resuming re-enters through
 * outer, which is fixed at construction.
 */
public final class DbInfoContinuation extends c6.c_2 {
    public CoroutineUtils owner;
    public Context context;
    public DbInfo dbInfo;
    public int result;
    public Object input;
    public int state;
    public final CoroutineUtils outer;

    public DbInfoContinuation(CoroutineUtils repository, Continuation continuation) {
        super(continuation);
        this.outer = repository;
    }

    @Override
    public final Object p(Object obj) {
        // The resumed value is stored in input before re-entry.
        this.input = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        return CoroutineUtils.loadDbInfo(this.outer, null, this);
    }
}
