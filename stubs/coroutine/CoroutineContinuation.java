// Stands for kotlin.coroutines.Continuation.
package coroutine;

import kotlin.coroutines.Continuation;

public interface CoroutineContinuation extends Continuation<Object> {
}
