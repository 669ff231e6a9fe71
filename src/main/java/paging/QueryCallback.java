/*
 * Adapts a RowQuery to a one-argument Kotlin function over a Cursor; each call hands the cursor to
 * convertRows and returns whatever it builds.
 */
package paging;

import android.database.Cursor;

import app.paging.RowQuery;

import kotlin.jvm.functions.Function1;

/**
 * The function reference rowQuery::convertRows, handed to the page query.
 */
public final class QueryCallback implements Function1<Cursor, Object> {
    public final int mode;
    public final RowQuery rowQuery;

    public QueryCallback(int mode, RowQuery rowQuery) {
        this.mode = mode;
        this.rowQuery = rowQuery;
    }

    @Override
    public Object invoke(Cursor cursor) {
        return rowQuery.convertRows(cursor);
    }
}
