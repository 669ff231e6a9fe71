/*
 * Builds the backup payload by loading BackupData through the use-history database's backup helper
 * and encoding it as a JSON string.
 */
package app.drive.backup

import android.content.Context
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.drarera.cardadmin.db.use_history.BackupData
import net.drarera.cardadmin.db.use_history.UseHistoryDatabase

suspend fun createBackupData(context: Context): String {
    val database = UseHistoryDatabase.Companion.getInstance(context.applicationContext)
    val appContext = context.applicationContext
    // Results are unused; the DAOs are only instantiated.
    database.cardDao()
    val data = database.backupHelper().loadBackupData(appContext)
    // The explicit type argument picks the BackupData serializer for encoding.
    return Json.encodeToString<BackupData>(data)
}
