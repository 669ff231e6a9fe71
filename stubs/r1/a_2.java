// Stands for androidx.room.migration.Migration (a/b: startVersion/endVersion, a(db): migrate(db)).
package r1;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import x1.c_2;

public abstract class a_2 extends Migration {
    public final int a;
    public final int b;

    public a_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
        this.a = startVersion;
        this.b = endVersion;
    }

    public abstract void a(c_2 db);

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        a(new c_2(db));
    }
}
