// Stands for androidx.room.RoomSQLiteQuery (readable names; bindLong and bindString take the value first).
package database;

import java.util.TreeMap;

import androidx.room.RoomSQLiteQuery;

public class ReadSession extends q1.h0_2 {
    public static final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;

    public ReadSession(RoomSQLiteQuery query) {
        super(query);
    }

    public void bindLong(long value, int index) {
        query.bindLong(index, value);
    }

    public void bindString(String value, int index) {
        query.bindString(index, value);
    }

    public void bindNull(int index) {
        query.bindNull(index);
    }

    // RoomSQLiteQuery.copyArgumentsFrom
    public void copyArgsFrom(ReadSession other) {
        query.copyArgumentsFrom(other.query);
    }

    public void release() {
        query.release();
    }
}
