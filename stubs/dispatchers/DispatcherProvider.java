// Stands for kotlinx.coroutines.Dispatchers.IO.
package dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherProvider {
    private DispatcherProvider() {}

    public static final CoroutineDispatcher dispatcher = Dispatchers.getIO();
}
