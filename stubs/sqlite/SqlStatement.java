// Stands for androidx.sqlite.db.SupportSQLiteStatement (bindLong and bindString take the value first).
package sqlite;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Lacks bindDouble, clearBindings, execute, simpleQueryFor* and close; reach those through
 * statement.
 */
public class SqlStatement {
    public final SupportSQLiteStatement statement;

    public SqlStatement(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(long value, int index) {
        statement.bindLong(index, value);
    }

    public void bindString(String value, int index) {
        statement.bindString(index, value);
    }

    public void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
