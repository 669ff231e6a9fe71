package app.paging

import androidx.paging.PagingSource

/**
 * The paging source of a Room query (RowQuery), as the Kotlin files name it.
 */
typealias QueryPagingSource<Value> = RowQuery<Value>

/**
 * The first load: counts the rows of the query, then loads the first page (CountRowsSuspend).
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun <Value : Any> QueryPagingSource<Value>.initialLoad(
    params: PagingSource.LoadParams<Int>,
): PagingSource.LoadResult<Int, Value> =
    (CountRowsSuspend(this, params, null) as suspend () -> Any?)() as PagingSource.LoadResult<Int, Value>
