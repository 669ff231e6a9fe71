// Stands for an R8-merged library class whose suspend function a(value) SuspendingSingleCall re-enters.
package g1;

import kotlin.coroutines.Continuation;

public interface q_2 {
    Object a(Object value, Continuation<Object> continuation);
}
