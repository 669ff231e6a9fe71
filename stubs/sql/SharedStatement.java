// Stands for androidx.room.SharedSQLiteStatement (readable names).
package sql;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public abstract class SharedStatement {
    public final SharedSQLiteStatement shared;

    public SharedStatement(RoomDatabase database) {
        this.shared = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return SharedStatement.this.createQuery();
            }
        };
    }

    /**
     * Public here, where Room's createQuery is protected; the anonymous subclass above forwards
     * Room's calls to it.
     */
    public abstract String createQuery();

    public w1.i_2 acquire() {
        return new w1.i_2(shared.acquire());
    }

    public void release(sqlite.SqlStatement statement) {
        shared.release(statement.statement);
    }
}
