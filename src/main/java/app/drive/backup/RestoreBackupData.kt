package app.drive.backup

import android.content.Context
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import net.drarera.cardadmin.db.use_history.BackupData
import net.drarera.cardadmin.db.use_history.UseHistoryDatabase

suspend fun restoreBackupData(context: Context, jsonString: String) {
    // Decoding happens before the database is opened, so malformed JSON throws here and nothing is
    // restored.
    val data = Json.decodeFromString<BackupData>(jsonString)
    val database = UseHistoryDatabase.getDatabase(context.applicationContext)
    val appContext = context.applicationContext
    // Results are unused; the DAOs are only instantiated.
    database.cardDao()
    database.useHistoryDao()
    database.stationDao()
    database.lineDao()
    database.companyDao()
    database.areaDao()
    database.tagDao()
    database.memoDao()
    database.settingDao()
    // Writes the decoded snapshot back through backupDao, passing true as the final argument.
    database.backupDao().restoreFromBackup(appContext, data, true)
}
