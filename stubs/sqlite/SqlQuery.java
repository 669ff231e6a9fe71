// Stands for androidx.sqlite.db.SupportSQLiteQuery.
package sqlite;

import androidx.sqlite.db.SupportSQLiteQuery;

public interface SqlQuery extends SupportSQLiteQuery {
}
