// Stands for the ad-services measurement manager (androidx.privacysandbox.ads MeasurementManager, not served): register a trigger or a source, read the API status.
package intent.handler

import android.net.Uri
import android.view.InputEvent

interface UriHandler {
    suspend fun handleUri(uri: Uri?)

    suspend fun handleUriEvent(uri: Uri?, event: InputEvent?)

    suspend fun start(): Any
}
