// Stands for kotlinx.coroutines.CompletedExceptionally (internal): the state of a failed result.
package app.coroutines

open class CompletedExceptionally(@JvmField val cause: Throwable)
