// Stands for a coroutine-context key marker (kotlin.coroutines.CoroutineContext.Key) that felica.FelicaCardReader implements.
package coroutines

interface ContextKey
