// Stands for androidx.room.RoomSQLiteQuery.Companion (acquire).
package query;

import androidx.room.RoomSQLiteQuery;

import database.ReadSession;

public final class RoomSqlQueryFactory {
    private RoomSqlQueryFactory() {}

    public static ReadSession acquire(String sql, int argumentCount) {
        return new ReadSession(RoomSQLiteQuery.acquire(sql, argumentCount));
    }
}
