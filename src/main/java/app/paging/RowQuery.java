/*
 * Base for a paging source over a database query with integer keys. Subclasses only turn cursor
 * rows into values, while loading, row counting and paging go through loadPage and
 * CountRowsSuspend. The row count is kept in itemCount so that later loads share it, and a
 * TableObserver is built over the given tables with this source attached.
 */
package app.paging;

import android.database.Cursor;

import androidx.activity.a0_2;

import util.Logger2;

import q1.AppDatabase;
import database.ReadSession;
import database.TableObserver;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import kotlin.coroutines.Continuation;

public abstract class RowQuery<Value> extends PagingSource<Integer, Value> {
    public final ReadSession sourceQuery;
    public final AppDatabase db;
    public final TableObserver observer;
    // -1 until the rows have been counted
    public final AtomicInteger itemCount;

    public RowQuery(ReadSession sourceQuery, AppDatabase db, String... tables) {
        Logger2.checkParameter(db, "db");
        this.sourceQuery = sourceQuery;
        this.db = db;
        this.itemCount = new AtomicInteger(-1);
        this.observer = new TableObserver(tables, new a0_2(5, this));
    }

    public abstract List<Value> convertRows(Cursor cursor);

    /**
     * The first load counts the rows, later loads query a page with that count (loadPage).
     */
    @Override
    public Object load(LoadParams<Integer> params, Continuation<? super LoadResult<Integer, Value>> continuation) {
        return LoadPageKt.loadPage(this, params, continuation);
    }

    @Override
    public Integer getRefreshKey(PagingState<Integer, Value> state) {
        // Null means a refresh starts with no key, as the first load does, rather than near the
        // last viewed position.
        return null;
    }
}
