// Stands for androidx.room.InvalidationTracker (b: createLiveData).
package q1;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

public class InvalidationTracker extends androidx.room.InvalidationTracker {
    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }

    public <T> j0_2<T> b(String[] tableNames, Callable<T> computeFunction) {
        return new j0_2<>(createLiveData(tableNames, computeFunction));
    }
}
