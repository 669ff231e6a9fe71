/*
 * Runs the actual restore from Drive and reports success or not-found through message. The finally
 * block clears loading on every outcome, so the inner catches only have to handle the auth and
 * cancellation cases.
 */
package app.backup.ui

import android.app.Application
import android.widget.Toast
import app.drive.backup.DriveBackupRepository
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.services.drive.Drive
import java.util.concurrent.CancellationException
import net.drarera.cardadmin.R

suspend fun RestoreBackupViewModel.restoreBackupTask(drive: Drive) {
    val app: Application = app
    try {
        loading.value = true
        try {
            val restored = DriveBackupRepository(drive).restoreFromDrive(app)
            message.value = if (restored) {
                app.getString(R.string.restore_backup_success)
            } else {
                app.getString(R.string.restore_backup_file_not_exist)
            }
        } catch (e: UserRecoverableAuthIOException) {
            signInIntent.value = e.intent
        } catch (e: CancellationException) {
            // コルーチンがキャンセルされたときはリストアがキャンセルされる
            Toast.makeText(
                app,
                app.getString(R.string.restore_backup_error_cancellation),
                Toast.LENGTH_LONG
            ).show()
            // A timeout from timedRestoreBackup also arrives here as a cancellation, so this toast
            // shows before the timeout message is set.
            throw e
        }
    } finally {
        loading.value = false
    }
}
