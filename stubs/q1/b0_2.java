// Stands for androidx.room.RoomDatabase (R8 name; c/q/m: begin/setSuccessful/endTransaction, e: invalidationTracker).
package q1;

import androidx.room.RoomDatabase;

public abstract class b0_2 extends RoomDatabase {
    public final InvalidationTracker e;

    public b0_2() {
        this.e = (InvalidationTracker) getInvalidationTracker();
    }

    public void c() {
        beginTransaction();
    }

    public void q() {
        setTransactionSuccessful();
    }

    public void m() {
        endTransaction();
    }
}
