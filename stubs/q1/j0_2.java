// Stands for the LiveData that androidx.room.InvalidationTracker.createLiveData returns.
package q1;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

public class j0_2<T> extends MediatorLiveData<T> {
    public j0_2(LiveData<T> source) {
        addSource(source, this::setValue);
    }
}
