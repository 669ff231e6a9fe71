// Stands for androidx.room.EntityInsertionAdapter (kind 1) and EntityDeletionOrUpdateAdapter (kind 0), R8-merged
// (m: createQuery, z: bind, B/C: insert, A: handle).
package q1;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import sqlite.SqlStatement;

public abstract class i_2 {
    public final EntityInsertionAdapter<Object> insertion;
    public final EntityDeletionOrUpdateAdapter<Object> update;

    /**
     * Builds one adapter: kind 1 gives an insertion adapter, and any other kind gives an
     * update-or-delete one. The other field stays null, so calls meant for it throw
     * NullPointerException.
     */
    public i_2(RoomDatabase database, int kind) {
        if (kind == 1) {
            insertion = new EntityInsertionAdapter<Object>(database) {
                @Override
                protected String createQuery() {
                    return m();
                }

                @Override
                protected void bind(SupportSQLiteStatement statement, Object entity) {
                    z(new w1.i_2(statement), entity);
                }
            };
            update = null;
        } else {
            update = new EntityDeletionOrUpdateAdapter<Object>(database) {
                @Override
                protected String createQuery() {
                    return m();
                }

                @Override
                protected void bind(SupportSQLiteStatement statement, Object entity) {
                    z(new w1.i_2(statement), entity);
                }
            };
            insertion = null;
        }
    }

    public abstract String m();

    public abstract void z(w1.i_2 statement, Object entity);

    public void bind(SqlStatement statement, Object entity) {
        z((w1.i_2) statement, entity);
    }

    public w1.i_2 acquire() {
        return new w1.i_2(insertion.acquire());
    }

    public void release(SqlStatement statement) {
        insertion.release(statement.statement);
    }

    public void B(Object entity) {
        insertion.insert(entity);
    }

    public long insertAndReturnId(Object entity) {
        return insertion.insertAndReturnId(entity);
    }

    public void C(Iterable<?> entities) {
        insertion.insert((Iterable<Object>) entities);
    }

    public int A(Object entity) {
        return update.handle(entity);
    }

    public int handle(Object entity) {
        return update.handle(entity);
    }
}
