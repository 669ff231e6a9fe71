package app.backup;

import androidx.room.RoomDatabase;

/**
 * The database's card DAO (the MultiHolder role built on a database).
 */
public final class MultiHolder_Impl extends MultiHolder {
    public MultiHolder_Impl(RoomDatabase database) {
        super(database, 0);
    }
}
