/*
 * Suspending extension forwarding a nullable URI and input event to the receiver's handler.
 */
package intent.handler

import android.net.Uri
import android.view.InputEvent

suspend fun IntentLike.handleUriEventCoroutine(uri: Uri?, event: InputEvent?) {
  handler.handleUriEvent(uri, event)
}
