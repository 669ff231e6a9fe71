// Stands for androidx.room.RoomDatabase (the name the database classes use; members as in q1.b0_2).
package q1;

public abstract class AppDatabase extends b0_2 {
}
