// Stands for kotlinx.coroutines.CoroutineExceptionHandlerKt.
package app.coroutines

import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

object CursorUtil {
    @OptIn(InternalCoroutinesApi::class)
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) =
        kotlinx.coroutines.handleCoroutineException(context, exception)
}
