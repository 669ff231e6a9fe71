/*
 * Runs a backup save to Google Drive behind sign-in and overwrite checks. A Google sign-in client
 * asks for the email and the drive.file scope, a signed-in account is turned into a Drive client,
 * and startSaveBackup runs the work in viewModelScope under a 60-second limit. With the overwrite
 * flag set, it first looks for an existing backup and, if one exists, posts an
 * OverwritingConfirmation instead of saving; with the flag clear, it saves at once. Results reach
 * the UI through the LiveData fields, while sign-in and authorization intents go out through the
 * signInLauncher shared flow.
 */
package app.backup.save

import android.accounts.Account
import android.app.Application
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Calendar
import java.util.concurrent.CancellationException
import app.backup.ui.DriveErrorHandler
import app.drive.backup.DriveBackupRepository
import net.drarera.cardadmin.R

class SaveBackupViewModel(val app: Application) :
    AndroidViewModel(app) {
    /**
     * True while startSaveBackup runs; the finally block resets it after success, error,
     * cancellation and timeout alike.
     */
    @JvmField val savingState = MutableLiveData(false)

    /**
     * Intents that have to be launched for sign-in or authorization.
     *
     * [SaveBackupFragment] collects them through [signInResults].
     */
    val signInLauncher = MutableSharedFlow<Intent>()
    /**
     * With no replay and no buffer, emit suspends until every active collector has taken the
     * intent, and an intent emitted while nobody collects is dropped.
     */
    val signInResults = signInLauncher.asSharedFlow()

    @JvmField val message = MutableLiveData<String>()

    // Request to confirm overwriting an existing backup file.
    @JvmField val uploadRequest = MutableLiveData<OverwritingConfirmation>()

    // Coroutine context of the backup job.
    val errorHandler = DriveErrorHandler(this)

    /**
     * Builds the confirmation text from the file's modifiedTime in the default time zone; Calendar
     * months start at zero, so a March date gives 2 and is shown as 3.
     */
    private fun getOverwriteMessage(file: com.google.api.services.drive.model.File): String {
        val c = Calendar.getInstance()
        c.timeInMillis = file.modifiedTime.value
        return getApplication<Application>().getString(
            R.string.save_backup_confirm_overwrite,
            c.get(Calendar.YEAR),
            c.get(Calendar.MONTH) + 1,
            c.get(Calendar.DAY_OF_MONTH),
            c.get(Calendar.HOUR_OF_DAY),
            c.get(Calendar.MINUTE)
        )
    }

    /**
     * Each call makes its own repository, and the Boolean from backupToDrive picks the success or
     * the error string for message.
     */
    suspend fun saveBackup(drive: Drive) {
        val repository = DriveBackupRepository(drive)
        val success = repository.backupToDrive(app)
        val id = if (success) R.string.save_backup_success else R.string.save_backup_error
        message.value = getApplication<Application>().getString(id)
    }

    override fun onCleared() {
        // Disconnect the user from the app. This revokes all OAuth scopes previously granted.
        val signInClient = createSignInClient()
        // The tasks returned by signOut and revokeAccess are not awaited.
        signInClient.signOut()
        signInClient.revokeAccess()
    }

    fun createSignInClient(): GoogleSignInClient {
        // Configure sign-in to request the user's email address and the drive.file scope.
        val signInOptions =
            GoogleSignInOptions.Builder()
                .requestEmail()
                .requestScopes(Scope(Scopes.DRIVE_FILE))
                .build()
        logd("requested scope: ${signInOptions.scopes}")
        return GoogleSignIn.getClient(app, signInOptions)
    }

    fun buildDriveService(account: GoogleSignInAccount): Drive {
        val credential =
            GoogleAccountCredential.usingOAuth2(
                app,
                setOf(Scopes.DRIVE_FILE)
            )
        credential.selectedAccount = account.email?.let { Account(it, "com.google") }
        return Drive.Builder(
            NetHttpTransport(),
            GsonFactory(),
            credential
        ).setApplicationName(app.getString(R.string.app_name))
            // The system property drive.rootUrl points the client at the Drive stand-in (README).
            .apply { System.getProperty("drive.rootUrl")?.let { setRootUrl(it) } }.build()
    }

    // After sign-in the save goes on, asking before an existing backup is overwritten.
    fun onSignInSucceeded(account: GoogleSignInAccount) {
        // Passes true so that an existing backup is found before anything is written.
        startSaveBackup(buildDriveService(account), true)
    }

    fun startSaveBackup(drive: Drive, overwrite: Boolean) {
        viewModelScope.launch(errorHandler) {
            // The block ends in a non-null Unit when it finishes, so the run branch below is
            // reached only when the 60 seconds run out.
            withTimeoutOrNull(60_000L) {
                try {
                    savingState.value = true
                    if (!overwrite) {
                        saveBackup(drive)
                    } else {
                        val repository =
                            DriveBackupRepository(drive)
                        // A file found here stops the save and hands the decision to the observers
                        // of uploadRequest; null means there is nothing to overwrite, so the save
                        // starts directly.
                        val file = repository.findBackupFile()
                        if (file == null) {
                            saveBackup(drive)
                        } else {
                            uploadRequest.value =
                                OverwritingConfirmation(
                                    getOverwriteMessage(file),
                                    drive
                                )
                        }
                    }
                } catch (ex: UserRecoverableAuthIOException) {
                    // The user has to grant the required access first.
                    logd("exception: $ex")
                    // Hands the recovery intent to the collectors of signInResults.
                    signInLauncher.emit(ex.intent)
                } catch (ex: CancellationException) {
                    // On the JVM this is the same class as the coroutine cancellation exception,
                    // so the timeout from withTimeoutOrNull also lands here: a timed-out save
                    // shows this toast and then the timeout message.
                    logd("CancellationException is caught. $ex")
                    Toast.makeText(
                        app,
                        app.getString(R.string.save_backup_error_cancellation),
                        Toast.LENGTH_LONG
                    ).show()
                    // Rethrowing passes the cancellation on to withTimeoutOrNull and
                    // viewModelScope rather than ending the try normally.
                    throw ex
                } finally {
                    savingState.value = false
                }
            } ?: run {
                // Shows a timeout message when the work is not completed within 60 seconds.
                message.value = app.getString(R.string.save_backup_error_timeout)
            }
        }
    }

    companion object {

    }
}
