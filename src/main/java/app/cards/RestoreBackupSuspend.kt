/*
 * Restores the repository from a JSON backup file in the app's external cache, overwriting
 * existing data. Reading, decoding and restoring share one try block.
 */
package app.cards

import android.content.Context
import java.io.File
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import net.drarera.cardadmin.R
import net.drarera.cardadmin.db.use_history.BackupData

suspend fun CardsViewModel.restoreBackupSuspend(context: Context) {
    val file = File(
        context.externalCacheDir,
        context.getString(R.string.backup_file)
    )
    try {
        val text = file.readText()
        val data = Json.decodeFromString<BackupData>(text)
        // Exceptions thrown by restore reach the same catch, so the caller sees no error.
        repository.restore(data, overwrite = true)
    } catch (e: Exception) {
        // A missing or unreadable backup is ignored.
    }
}
