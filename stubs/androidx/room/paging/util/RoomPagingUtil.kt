// Stands for room-paging's androidx.room.paging.util (room-paging is not served): INVALID, and queryDatabase, which
// here loads all the rows of the query as one page.
package androidx.room.paging.util

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import database.ReadSession

@JvmField
val INVALID: PagingSource.LoadResult<Any, Any> = PagingSource.LoadResult.Invalid()

fun <Value : Any> queryDatabase(
    params: PagingSource.LoadParams<Int>,
    sourceQuery: ReadSession,
    db: RoomDatabase,
    itemCount: Int,
    convertRows: (Cursor) -> List<Value>,
): PagingSource.LoadResult<Int, Value> {
    val cursor = db.query(sourceQuery, null)
    val data = try {
        convertRows(cursor)
    } finally {
        cursor.close()
    }
    return PagingSource.LoadResult.Page(data, null, null, 0, 0)
}
