package app.backup.ui

import android.accounts.Account
import android.app.Application
import android.content.Intent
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
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import java.util.Calendar
import kotlinx.coroutines.launch
import net.drarera.cardadmin.R

/** The restore twin of SaveBackupViewModel. */
class RestoreBackupViewModel(val app: Application) : AndroidViewModel(app) {
    @JvmField val loading = MutableLiveData(false)

    // Intent to launch for sign-in or authorization
    @JvmField val signInIntent = MutableLiveData<Intent>()

    @JvmField val message = MutableLiveData<String>()

    // Request to confirm restoring the backup file found on Drive
    @JvmField val restoreConfirmation = MutableLiveData<RestoreConfirmation>()

    // Coroutine context of the restore jobs
    @JvmField val errorHandler = DriveErrorHandler(this)

    fun createItem(file: com.google.api.services.drive.model.File): String {
        val c = Calendar.getInstance()
        c.timeInMillis = file.modifiedTime.value
        return app.getString(
            R.string.restore_backup_confirm,
            c.get(Calendar.YEAR),
            c.get(Calendar.MONTH) + 1,
            c.get(Calendar.DAY_OF_MONTH),
            c.get(Calendar.HOUR_OF_DAY),
            c.get(Calendar.MINUTE)
        )
    }

    override fun onCleared() {
        // As on the save screen, the next view model needs the user's consent again.
        val signInClient = getSignInClient()
        signInClient.signOut()
        signInClient.revokeAccess()
    }

    fun getSignInClient(): GoogleSignInClient {
        val signInOptions =
            GoogleSignInOptions.Builder()
                .requestEmail()
                .requestScopes(Scope(Scopes.DRIVE_FILE))
                .build()
        return GoogleSignIn.getClient(app, signInOptions)
    }

    // Null when the account has no e-mail to name it by
    fun getDrive(account: GoogleSignInAccount): Drive? {
        val email = account.email ?: return null
        val credential = GoogleAccountCredential.usingOAuth2(app, setOf(Scopes.DRIVE_FILE))
        credential.selectedAccount = Account(email, "com.google")
        return Drive.Builder(NetHttpTransport(), GsonFactory(), credential)
            .setApplicationName(app.getString(R.string.app_name))
            // The system property drive.rootUrl points the client at the Drive stand-in (README).
            .apply { System.getProperty("drive.rootUrl")?.let { setRootUrl(it) } }.build()
    }

    // After sign-in the restore goes on with looking up the backup file.
    fun onSignInSucceeded(account: GoogleSignInAccount) {
        val drive = getDrive(account) ?: return
        viewModelScope.launch(errorHandler) { timedRestoreFromDrive(drive) }
    }
}
