// Stands for kotlinx.coroutines.Dispatchers.IO (background, instance).
package app.coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherHolder {
    private DispatcherHolder() {}

    public static final CoroutineDispatcher background = Dispatchers.getIO();
    public static final CoroutineDispatcher instance = Dispatchers.getIO();
}
