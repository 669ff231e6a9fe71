// Stands for the public access R8 gave RoomDatabase's protected mCallbacks, mDatabase and internalInitInvalidationTracker, which the merged schema delegate uses.
package androidx.room;

import java.util.List;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class RoomDatabaseMembers {
    private RoomDatabaseMembers() {}

    public static List<? extends RoomDatabase.Callback> mCallbacks(RoomDatabase database) {
        return database.mCallbacks;
    }

    public static void mDatabase(RoomDatabase database, SupportSQLiteDatabase db) {
        database.mDatabase = db;
    }

    public static void internalInitInvalidationTracker(RoomDatabase database, SupportSQLiteDatabase db) {
        database.internalInitInvalidationTracker(db);
    }
}
