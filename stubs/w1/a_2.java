// Stands for androidx.sqlite.db.SimpleSQLiteQuery (R8 name of sqlite.SimpleSqlQuery).
package w1;

public class a_2 extends sqlite.SimpleSqlQuery {
    public a_2(String query, Object[] bindArgs) {
        super(query, bindArgs);
    }
}
