// Stands for androidx.room.paging.LimitOffsetPagingSource (room-paging is not served): a PagingSource over a
// Room query whose rows b (convertRows) maps; it loads the query's rows as one page and is invalidated when a
// table changes.
package s1;

import android.database.Cursor;

import java.util.List;
import java.util.Set;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import androidx.room.CoroutinesRoom;
import androidx.room.InvalidationTracker;

import kotlin.coroutines.Continuation;

public abstract class c_2 extends PagingSource<Integer, Object> {
    public final database.ReadSession query;
    public final androidx.room.RoomDatabase database;
    // held here, as the tracker holds it only weakly
    private final InvalidationTracker.Observer observer;

    public c_2(database.ReadSession query, androidx.room.RoomDatabase database, String[] tableNames) {
        this.query = query;
        this.database = database;
        observer = new InvalidationTracker.Observer(tableNames) {
            @Override
            public void onInvalidated(Set<String> tables) {
                invalidate();
            }
        };
        database.getInvalidationTracker().addWeakObserver(observer);
    }

    public abstract List b(Cursor cursor);

    @Override
    public Object load(LoadParams<Integer> params, Continuation<? super LoadResult<Integer, Object>> continuation) {
        // read on Room's query executor, as the library's paging source does
        return CoroutinesRoom.execute(database, false, null, () -> {
            Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
            try {
                return new LoadResult.Page<Integer, Object>(b(cursor), null, null);
            } finally {
                cursor.close();
            }
        }, continuation);
    }

    @Override
    public Integer getRefreshKey(PagingState<Integer, Object> state) {
        return null;
    }
}
