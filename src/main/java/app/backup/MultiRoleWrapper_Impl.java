package app.backup;

import androidx.room.RoomDatabase;

/**
 * The database's MultiRoleWrapper: the relation fetcher reads the database held as target.
 */
public final class MultiRoleWrapper_Impl extends MultiRoleWrapper {
    public static final int stable = 0;

    public MultiRoleWrapper_Impl(RoomDatabase database) {
        super(0, database);
    }
}
