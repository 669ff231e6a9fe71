// Stands for androidx.room.util.DBUtil (apply: dropFtsSyncTriggers; query) and RelationUtil (fetchRecursively).
package y3;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class CursorFactory {
    private CursorFactory() {}

    public static void apply(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    public static Cursor query(RoomDatabase database, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(database, query, maybeCopy, null);
    }

    public static void fetchRecursively(LongSparseArray map, boolean isRelationCollection, Function1 fetchBlock) {
        RelationUtil.recursiveFetchLongSparseArray(map, isRelationCollection, fetchBlock);
    }
}
