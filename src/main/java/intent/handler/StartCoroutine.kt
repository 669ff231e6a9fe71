package intent.handler

/**
 * Returns whatever handler.start returns, without changing it.
 */
suspend fun IntentLike.StartCoroutine(): Any {
  return handler.start()
}
