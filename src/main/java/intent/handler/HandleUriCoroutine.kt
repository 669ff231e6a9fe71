/*
 * Suspending extension that forwards a possibly null URI to the receiver's handler.
 */
package intent.handler

import android.net.Uri

suspend fun IntentLike.handleUriCoroutine(uri: Uri?) {
  handler.handleUri(uri)
}
