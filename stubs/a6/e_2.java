// Stands for kotlin.coroutines.Continuation.
package a6;

import kotlin.coroutines.Continuation;

public interface e_2 extends Continuation<Object> {
}
