// Stands for androidx.sqlite.db.SupportSQLiteOpenHelper.Factory (R8 name; a: create).
package w1;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface e_2 extends SupportSQLiteOpenHelper.Factory {
    f_2 a(d_2 configuration);

    @Override
    default SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return a(new d_2(configuration));
    }
}
