// Stands for kotlin.coroutines.CoroutineContext.Key (R8 name).
package a6;

import kotlin.coroutines.CoroutineContext;

public interface h_2 extends CoroutineContext.Key<CoroutineContext.Element> {
}
