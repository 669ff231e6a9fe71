// Stands for kotlinx.coroutines.CoroutineExceptionHandler.Key.
package app.coroutines;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandlerKey {
    private ExceptionHandlerKey() {}

    public static final CoroutineExceptionHandler.Key INSTANCE = CoroutineExceptionHandler.Key;
}
