// Stands for androidx.room.SharedSQLiteStatement (R8 name; c: acquire, p: release).
package j;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public abstract class d_2 {
    public final SharedSQLiteStatement shared;

    public d_2(RoomDatabase database) {
        this.shared = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return d_2.this.createQuery();
            }
        };
    }

    public abstract String createQuery();

    public w1.i_2 c() {
        return new w1.i_2(shared.acquire());
    }

    public void p(sqlite.SqlStatement statement) {
        shared.release(statement.statement);
    }
}
