/*
 * Builds the mail intent for one usage record through DetailViewModel and starts it. When no
 * installed app can take a mailto intent, a toast is shown instead.
 */
package app.detail.mail

import android.content.ActivityNotFoundException
import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.drarera.cardadmin.R

class SendMailTask(
    private val viewModel: DetailViewModel,
    private val context: Context,
    private val cardType: Int,
    private val usageId: Long,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets the task be passed wherever a suspend block taking a CoroutineScope is expected. The
     * scope itself is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val mailIntent = viewModel.buildMailIntent(context, cardType, usageId)
        try {
            // Only ActivityNotFoundException is caught here. Any other failure propagates to the
            // caller.
            context.startActivity(mailIntent)
        } catch (ex: ActivityNotFoundException) {
            // The task runs on a background dispatcher; a toast needs the main thread.
            withContext(Dispatchers.Main) {
                Toast.makeText(context, R.string.detail_no_app_to_send_to, Toast.LENGTH_LONG).show()
            }
        }
    }
}
