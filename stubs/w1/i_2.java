// Stands for androidx.sqlite.db.SupportSQLiteStatement (R8 name; q/D: bindLong/bindString value first, n: bindNull, B: bindBlob, k: executeUpdateDelete).
package w1;

import androidx.sqlite.db.SupportSQLiteStatement;

import sqlite.SqlStatement;

public class i_2 extends SqlStatement {
    public i_2(SupportSQLiteStatement statement) {
        super(statement);
    }

    public void q(long value, int index) {
        statement.bindLong(index, value);
    }

    public void D(String value, int index) {
        statement.bindString(index, value);
    }

    public void n(int index) {
        statement.bindNull(index);
    }

    public void B(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    public int k() {
        return statement.executeUpdateDelete();
    }
}
