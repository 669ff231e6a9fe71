/*
 * Loads one page for a Room-backed paging source. While the cached item count is -1, the first
 * load runs inside a transaction. Later loads query with the cached count and return INVALID if
 * invalidation was flagged.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.room.paging.util.INVALID
import androidx.room.paging.util.queryDatabase
import androidx.room.withTransaction

internal suspend fun <Value : Any> QueryPagingSource<Value>.loadPage(
    params: PagingSource.LoadParams<Int>,
): PagingSource.LoadResult<Int, Value> {

    val rowQuery = this
    val db = rowQuery.db

    // Register the invalidation observer only once.
    if (rowQuery.observer.registered.compareAndSet(false, true)) {
        db.invalidationTracker.addWeakObserver(rowQuery.observer)
    }

    val tempCount = rowQuery.itemCount.get()
    return try {
        if (tempCount == -1) {
            // No item count known yet: run the initial load in a transaction.
            db.withTransaction {
                rowQuery.initialLoad(params)
            }
        } else {
            val loadResult = queryDatabase(params, rowQuery.sourceQuery, db, tempCount, rowQuery::convertRows)
            // A synchronous version refresh runs pending invalidation checks before invalid is
            // read.
            db.invalidationTracker
                .refreshVersionsSync()
            @Suppress("UNCHECKED_CAST")
            if (rowQuery.invalid) INVALID as PagingSource.LoadResult<Int, Value> else loadResult
        }
    } catch (e: Exception) {
        // Any exception becomes an Error result rather than propagating to the pager.
        PagingSource.LoadResult.Error(e)
    }
}
