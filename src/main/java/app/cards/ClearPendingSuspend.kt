/*
 * Writes any pending deleted card back to the repository on the IO dispatcher, then clears the
 * pending slot.
 */
package app.cards

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CardsViewModel.clearPendingSuspend() {
    pendingDeleted?.let { pending ->
        withContext(Dispatchers.IO) {
            repository.saveUsage(pending.card, pending.usageRecords, pending.points)
        }
    }
    pendingDeleted = null
}
