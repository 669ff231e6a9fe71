// Stands for androidx.room.EntityInsertionAdapter / EntityDeletionOrUpdateAdapter (readable names, as q1.i_2).
package database;

import q1.i_2;
import sqlite.SqlStatement;

public abstract class EntityAdapter extends i_2 {
    public EntityAdapter(androidx.room.RoomDatabase database, int kind) {
        super(database, kind);
    }

    public abstract String createQuery();

    @Override
    public abstract void bind(SqlStatement statement, Object entity);

    @Override
    public final String m() {
        return createQuery();
    }

    @Override
    public final void z(w1.i_2 statement, Object entity) {
        bind(statement, entity);
    }
}
