package app.cards

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.drarera.cardadmin.R
import net.drarera.cardadmin.db.use_history.BackupData

// Loads the backup data, serializes it to JSON, and writes it to the
// backup file under the external cache dir.
internal class BackupExportContinuation(val context: Context, val viewModel: CardsViewModel) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This runs on the caller's dispatcher; nothing here moves the load or the file write off
        // it.
        val data: BackupData = viewModel.repository.loadBackupData()
        val text = Json.encodeToString(data)
        // externalCacheDir can be null when external storage is unavailable; the File is then
        // resolved from the name alone.
        val file = File(context.externalCacheDir, context.getString(R.string.backup_file))
        val bytes = text.toByteArray(kotlin.text.Charsets.UTF_8)
        // An existing file is truncated and overwritten. use closes the stream even if write
        // throws.
        java.io.FileOutputStream(file).use { it.write(bytes) }
        return Unit
    }
}
