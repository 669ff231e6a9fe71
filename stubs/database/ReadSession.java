// Stands for androidx.room.RoomSQLiteQuery (readable names; bindLong and bindString take the value first).
package database;

import java.util.TreeMap;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class ReadSession implements SupportSQLiteQuery {
    public static final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    public final RoomSQLiteQuery query;

    public ReadSession(RoomSQLiteQuery query) {
        this.query = query;
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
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
