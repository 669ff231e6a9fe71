package app.backup;

import androidx.room.RoomDatabase;

/**
 * The database's useHistory DAO: the ListenerHolder role that holds the database.
 */
public final class ListenerHolder_Impl extends ListenerHolder {
    public static final int stable = 0;

    public ListenerHolder_Impl(RoomDatabase database) {
        super(database);
        this.database = database;
    }
}
