package app.backup;

/**
 * The database's useHistory DAO: the ListenerHolder role that holds the database.
 */
public final class ListenerHolder_Impl extends ListenerHolder {
    public static final int stable = 0;

    public ListenerHolder_Impl(q1.b0_2 database) {
        super(database);
        this.database = database;
    }
}
