// Stands for kotlinx.coroutines.internal.DispatchedContinuation (internal): a continuation with its thread-context count.
package app.coroutines

import kotlin.coroutines.Continuation

class DispatchedContinuation<T>(
    @JvmField val continuation: Continuation<T>,
    @JvmField val countOrElement: Any?
) : Continuation<T> by continuation
