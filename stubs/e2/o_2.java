// Stands for androidx.room.RoomSQLiteQuery.Companion (k: acquire).
package e2;

import androidx.room.RoomSQLiteQuery;

import database.ReadSession;

public final class o_2 {
    private o_2() {}

    public static ReadSession k(String sql, int argumentCount) {
        return new ReadSession(RoomSQLiteQuery.acquire(sql, argumentCount));
    }
}
