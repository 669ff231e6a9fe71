// Stands for androidx.sqlite.db.SupportSQLiteDatabase (i: execSQL, s: inTransaction, c: query, b: insert).
package x1;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class c_2 {
    public final SupportSQLiteDatabase db;

    public c_2(SupportSQLiteDatabase db) {
        this.db = db;
    }

    public void i(String sql) {
        db.execSQL(sql);
    }

    public boolean s() {
        return db.inTransaction();
    }

    public Cursor c(String sql) {
        return db.query(sql);
    }

    public long b(String table, int conflictAlgorithm, ContentValues values) {
        return db.insert(table, conflictAlgorithm, values);
    }
}
