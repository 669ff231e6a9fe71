// Stands for kotlinx.coroutines.CoroutineExceptionHandler, whose handleException this copy names handleUncaught.
package app.coroutines;

import java.lang.reflect.InvocationTargetException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public interface ExceptionHandler extends CoroutineExceptionHandler {
    void handleUncaught(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException;

    /**
     * Wraps reflection failures in RuntimeException, whereas the library's handleException is
     * abstract.
     */
    @Override
    default void handleException(CoroutineContext context, Throwable exception) {
        try {
            handleUncaught(context, exception);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
