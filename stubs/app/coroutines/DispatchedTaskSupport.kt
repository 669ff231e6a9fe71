// Stands for the kotlinx.coroutines internals DispatchedTask uses: withContinuationContext, isCancellableMode, the Job key.
package app.coroutines

import kotlin.coroutines.Continuation

typealias UsageDao = kotlinx.coroutines.Job

// The library also swaps the thread context for the continuation (internal there); here the block just runs.
inline fun <T> withContinuationContext(continuation: Continuation<*>, countOrElement: Any?, block: () -> T): T = block()

// MODE_CANCELLABLE (1) and MODE_CANCELLABLE_REUSABLE (2)
val Int.isCancellableMode: Boolean get() = this == 1 || this == 2
