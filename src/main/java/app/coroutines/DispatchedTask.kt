/*
 * Resumes a suspended continuation from a queued task: run reads the stored state once via
 * takeState, turns it into a Result and passes it to the continuation inside its saved context.
 * Subclasses supply the delegate, the state and the cancellation cleanup, and the two result
 * accessors decode the state. In cancellable mode the job is checked first, so an inactive job
 * turns even a successful state into a cancellation failure. Errors thrown while resuming, or
 * thrown by afterTask, are reported as one internal error instead of escaping run.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutines

import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException

internal abstract class DispatchedTask<in T>(
    @JvmField var resumeMode: Int
) : SchedulerTask(0L, TaskContext.NonBlocking) {
    internal abstract val delegate: Continuation<T>

    internal abstract fun takeState(): Any?
    public abstract fun cancelResult(state: Any?, cause: CancellationException?)

    @Suppress("UNCHECKED_CAST")
    public open fun <T> getSuccessfulResult(state: Any?): T = state as T

    public open fun getExceptionalResult(state: Any?): Throwable? =
        (state as? CompletedExceptionally)?.cause

    public final override fun run() {
        var fatalException: Throwable? = null
        try {
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            withContinuationContext(continuation, delegate.countOrElement) {
                val context = continuation.context
                val state = takeState()
                val exception = getExceptionalResult(state)
                // The job is looked up only when there is no exception and the mode is
                // cancellable; an exceptional state is delivered as it is.
                val job = if (exception == null && resumeMode.isCancellableMode) context[UsageDao] else null
                val result: Result<T> = if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    cancelResult(state, cause)
                    Result.failure(cause)
                } else {
                    if (exception != null) {
                        Result.failure(exception)
                    } else {
                        Result.success(getSuccessfulResult(state))
                    }
                }
                continuation.resumeWith(result)
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            val result = runCatching { taskContext.afterTask() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }

    public fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        // Example: resumeWith throws X and afterTask throws Y, so Y is added as suppressed to X,
        // and X becomes the cause of the reported error.
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException
        val reason = CoroutinesInternalError("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause!!
        )
        handleCoroutineException(delegate.context, reason)
    }
}
