// Stands for androidx.room.util.DBUtil, RelationUtil and androidx.room.RoomDatabaseKt, R8-merged
// (h0: query, s0: recursiveFetchLongSparseArray, J0: withTransaction), and gms Preconditions (o: checkNotNull) and
// material ViewUtils (a0: isLayoutRtl).
package y3;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class g_2 {
    private g_2() {}

    public static Cursor h0(RoomDatabase database, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(database, query, maybeCopy, null);
    }

    public static void s0(LongSparseArray map, boolean isRelationCollection, Function1 fetchBlock) {
        RelationUtil.recursiveFetchLongSparseArray(map, isRelationCollection, fetchBlock);
    }

    public static Object J0(RoomDatabase database, Function1 block, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(database, block, continuation);
    }

    public static <T> T o(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static boolean a0(android.view.View view) {
        return com.google.android.material.internal.ViewUtils.isLayoutRtl(view);
    }
}
