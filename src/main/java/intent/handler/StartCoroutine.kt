/*
 * Suspending extension that starts the receiver's handler and returns its untyped result.
 */
package intent.handler

suspend fun IntentLike.startCoroutine(): Any {
  return handler.start()
}
