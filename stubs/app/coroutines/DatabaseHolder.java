// Stands for kotlinx.coroutines.ThreadContextElement, whose restore step this copy declares without the context.
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public interface DatabaseHolder extends ThreadContextElement<Object> {
    void restoreThreadContext(Object oldState);

    @Override
    default void restoreThreadContext(CoroutineContext context, Object oldState) {
        restoreThreadContext(oldState);
    }
}
