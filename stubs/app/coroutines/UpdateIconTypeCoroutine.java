// Stands for kotlinx.coroutines.Dispatchers (ioDispatcher: IO, defaultDispatcher: Default).
package app.coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class UpdateIconTypeCoroutine {
    private UpdateIconTypeCoroutine() {}

    public static final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
    public static final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
    public static final CoroutineDispatcher background = Dispatchers.getIO();
}
