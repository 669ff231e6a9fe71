// Stands for androidx.sqlite.db.SimpleSQLiteQuery (readable name).
package sqlite;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;

public class SimpleSqlQuery implements SqlQuery {
    public final SimpleSQLiteQuery query;

    public SimpleSqlQuery(String query, Object[] bindArgs) {
        this.query = new SimpleSQLiteQuery(query, bindArgs);
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
