/*
 * Restores a backup by decoding the JSON string into BackupData and handing it to the database's
 * backup helper for import.
 */
package app.drive.backup

import android.content.Context
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import net.drarera.cardadmin.db.use_history.BackupData
import net.drarera.cardadmin.db.use_history.UseHistoryDatabase

suspend fun restoreBackupData(context: Context, jsonString: String) {
    // Decoding comes before the database is opened, so malformed JSON throws before any import
    // starts.
    val data = Json.decodeFromString<BackupData>(jsonString)
    val database = UseHistoryDatabase.Companion.getInstance(context.applicationContext)
    val appContext = context.applicationContext
    // Results are unused; the DAOs are only instantiated.
    database.cardDao()
    database.backupHelper().importBackup(appContext, data, true)
}
