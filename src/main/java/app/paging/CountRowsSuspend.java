/*
 * Suspendable first-page load for RowQuery. It counts the rows of the source query, records the
 * count on the RowQuery, then loads the initial page with that count through
 * CursorFactory.loadInitial. invoke builds a fresh instance bound to the given continuation and
 * runs it, so each call works on its own state.
 */
package app.paging;

import android.database.Cursor;

import util.Logger2;

import kotlin.coroutines.Continuation;

import q1.AppDatabase;
import database.ReadSession;

import kotlin.jvm.functions.Function1;

import androidx.paging.PagingSource;
import paging.QueryCallback;

import query.RoomSqlQueryFactory;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import util.CursorFactory;

import kotlin.Unit;

public final class CountRowsSuspend extends SuspendLambda implements Function1<Object, Object> {
    public final RowQuery rowQuery;
    public final PagingSource.LoadParams params;

    public CountRowsSuspend(RowQuery rowQuery, PagingSource.LoadParams params, Continuation continuation) {
        super(1, continuation);
        this.rowQuery = rowQuery;
        this.params = params;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        return new CountRowsSuspend(this.rowQuery, this.params, continuation).invokeSuspend(Unit.INSTANCE);
    }

    // Counts the rows of the source query, then loads the first page with that count.
    @Override
    public final Object invokeSuspend(Object obj) {
        Logger2.throwIfFailure(obj);
        RowQuery rowQuery = this.rowQuery;
        ReadSession sourceQuery = rowQuery.sourceQuery;
        Logger2.checkParameter(sourceQuery, "sourceQuery");
        AppDatabase db = rowQuery.db;
        Logger2.checkParameter(db, "db");
        // Wrapping the source SQL as a subquery lets any query be counted. Its bind arguments are
        // copied so that placeholders in it still resolve.
        String str = "SELECT COUNT(*) FROM ( " + sourceQuery.getSql() + " )";
        ReadSession countQuery = RoomSqlQueryFactory.acquire(str, sourceQuery.getArgCount());
        countQuery.copyArgsFrom(sourceQuery);
        Cursor query = db.query(countQuery, null);
        int count;
        try {
            count = 0;
            // An empty cursor leaves the count at 0.
            if (query.moveToFirst()) {
                count = query.getInt(0);
            }
        } finally {
            // The cursor is closed and the count query released even if reading throws.
            query.close();
            countQuery.release();
        }
        // Storing the count replaces the initial -1.
        rowQuery.itemCount.set(count);
        QueryCallback callback = new QueryCallback(1, rowQuery);
        return CursorFactory.loadInitial(this.params, rowQuery.sourceQuery, db, count, callback);
    }
}
