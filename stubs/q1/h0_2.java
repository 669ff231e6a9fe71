// Stands for androidx.room.RoomSQLiteQuery (R8 name; v: queryPool, q(value, index): bindLong, e: release).
package q1;

import java.util.TreeMap;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class h0_2 implements SupportSQLiteQuery {
    public static final TreeMap<Integer, RoomSQLiteQuery> v = RoomSQLiteQuery.queryPool;
    public final RoomSQLiteQuery query;

    public h0_2(RoomSQLiteQuery query) {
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

    public void q(long value, int index) {
        query.bindLong(index, value);
    }

    public void e() {
        query.release();
    }
}
