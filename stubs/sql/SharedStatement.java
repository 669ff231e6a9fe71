// Stands for androidx.room.SharedSQLiteStatement (readable names, as j.d_2).
package sql;

import androidx.room.RoomDatabase;

public abstract class SharedStatement extends j.d_2 {
    public SharedStatement(RoomDatabase database) {
        super(database);
    }

    public w1.i_2 acquire() {
        return c();
    }

    public void release(sqlite.SqlStatement statement) {
        p(statement);
    }
}
