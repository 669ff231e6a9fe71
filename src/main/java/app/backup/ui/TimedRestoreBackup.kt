/*
 * Bounds restoreBackupTask to 60 seconds; because the task returns Unit, a null result can only
 * mean the timeout fired, and only then is the timeout message posted.
 */
package app.backup.ui

import kotlinx.coroutines.withTimeoutOrNull
import com.google.api.services.drive.Drive
import net.drarera.cardadmin.R

suspend fun RestoreBackupViewModel.timedRestoreBackup(drive: Drive) {
    // withTimeoutOrNull では TimeoutException ではなく、null が返る
    // 1 min. timeout
    val result =
        withTimeoutOrNull(60_000) { restoreBackupTask(drive) }
    if (result == null) {
        message.value = app.getString(R.string.restore_backup_error_timeout)
    }
}
