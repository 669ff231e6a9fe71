package app.backup;

import androidx.room.RoomDatabase;

/**
 * The database's AdAndMenuHelper: the relation fetcher reads the database held as target.
 */
public final class AdAndMenuHelper_Impl extends AdAndMenuHelper {
    public static final int stable = 0;

    public AdAndMenuHelper_Impl(RoomDatabase database) {
        super(0, database);
    }
}
