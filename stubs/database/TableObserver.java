// Stands for room-paging's androidx.room.paging.util.ThreadSafeInvalidationObserver (room-paging is not served): an
// observer of the given tables that calls onInvalidated; registered tells whether it was added to the tracker.
package database;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.InvalidationTracker;

import kotlin.jvm.functions.Function0;

public final class TableObserver extends InvalidationTracker.Observer {
    public final AtomicBoolean registered = new AtomicBoolean(false);
    public final Function0 onInvalidated;

    public TableObserver(String[] tables, Function0 onInvalidated) {
        super(tables);
        this.onInvalidated = onInvalidated;
    }

    @Override
    public void onInvalidated(Set<String> tables) {
        onInvalidated.invoke();
    }
}
