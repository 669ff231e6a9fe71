// Stands for androidx.sqlite.db.SupportSQLiteOpenHelper (R8 name).
package w1;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface f_2 extends SupportSQLiteOpenHelper {
}
