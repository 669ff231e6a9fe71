/*
 * Looks up the backup file on Drive and, if found, exposes it with the Drive client as a restore
 * confirmation instead of restoring; otherwise it posts a not-found message. Each exit path clears
 * the loading flag, and cancellation and unexpected errors are rethrown after that.
 */
package app.backup.ui

import app.drive.backup.DriveBackupRepository
import android.widget.Toast
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.services.drive.Drive
import java.util.concurrent.CancellationException
import net.drarera.cardadmin.R

suspend fun RestoreBackupViewModel.restoreBackupFromDrive(drive: Drive) {
    try {
        loading.value = true
        val backupFile = DriveBackupRepository(drive).findBackupFile()

        if (backupFile == null) {
            message.value = app.getString(R.string.restore_backup_file_not_exist)
        } else {
            restoreConfirmation.value = RestoreConfirmation(
                createItem(backupFile),
                drive
            )
        }

        loading.value = false
    } catch (e: UserRecoverableAuthIOException) {
        // This error is handled here rather than rethrown: the UI gets the intent so it can start
        // the consent flow.
        signInIntent.value = e.intent
        loading.value = false
    } catch (e: CancellationException) {
        // コルーチンがキャンセルされたときの対応
        Toast.makeText(
            app,
            app.getString(R.string.restore_backup_error_cancellation),
            Toast.LENGTH_LONG
        ).show()
        loading.value = false

        throw e
    } catch (e: Throwable) {
        loading.value = false

        throw e
    }
}
