// Stands for androidx.room.RoomDatabase.Callback; onOpenInternal is what R8 left of Callback.onOpen, whose body is empty.
package app.db.migration;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class MigrationCallback extends RoomDatabase.Callback {
    public static void onOpenInternal(SupportSQLiteDatabase db) {
    }
}
