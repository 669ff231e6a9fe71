// Stands for androidx.room.RoomDatabase (the name the database classes use).
package q1;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
}
