/*
 * Routes several callback interfaces through one object. The constructor's kind selects which
 * branch of onActivityResult or onFailure runs, and target is cast to whatever type that branch
 * expects, so a kind paired with the wrong target throws ClassCastException. A sign-in activity
 * result either posts an error message to the fragment's view model or passes the returned intent
 * to GoogleSignIn. The returned intent is given a new BackupCallback as its failure listener, with
 * kind 4 for restore or 6 for save. onFailure then writes the matching retry text. onCancel and
 * onCommitContent ignore kind and treat target as the cancellable object or the receiving View.
 */
package app.backup.callback

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.CancellationSignal
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.s1_2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.tasks.OnFailureListener
import net.drarera.cardadmin.R
import net.drarera.cardadmin.ui.backup.restore.RestoreBackupFragment
import net.drarera.cardadmin.ui.backup.save.SaveBackupFragment
import app.backup.ui.RestoreBackupViewModel
import app.backup.save.SaveBackupViewModel

// Shared callback; kind selects which handler runs on target.
class BackupCallback(val kind: Int, val target: Any) : CancellationSignal.OnCancelListener,
    InputConnectionCompat.OnCommitContentListener, ActivityResultCallback<ActivityResult>,
    OnFailureListener {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // Kind 3 is the restore screen; any other kind falls to the save branch below.
            3 -> {
                // Sign-in result for RestoreBackupFragment
                val fragment = target as RestoreBackupFragment
                if (result != null) {
                    val vm = fragment.getViewModel()
                    val context = vm.app
                    var text: String
                    // A cancelled or refused sign-in gets the permission error, and the no-network
                    // line is appended after a newline when there is no active network.
                    if (result.resultCode != Activity.RESULT_OK) {
                        val connected = isNetworkConnected(context)
                        text = context.getString(R.string.error_google_drive_permission)
                        if (!connected) {
                            text = text + "\n" + context.getString(R.string.error_no_network)
                        }
                    } else {
                        val data = result.data
                        if (data != null) {
                            // Resolving the account is asynchronous. The early return leaves
                            // message untouched while the task runs, and a failure reaches
                            // onFailure with kind 4, which picks the restore retry text.
                            GoogleSignIn.getSignedInAccountFromIntent(data)
                                .addOnSuccessListener { account -> vm.onSignInSucceeded(account) }
                                .addOnFailureListener(BackupCallback(4, vm))
                            return
                        }
                        // RESULT_OK without an intent is reported the same way as a refused
                        // permission.
                        text = context.getString(R.string.error_google_drive_permission)
                    }
                    vm.message.value = text
                }
            }

            else -> {
                // Sign-in result for SaveBackupFragment
                val fragment = target as SaveBackupFragment
                if (result != null) {
                    val vm = fragment.getViewModel()
                    val context = vm.app
                    var text: String
                    if (result.resultCode != Activity.RESULT_OK) {
                        val connected = isNetworkConnected(context)
                        text = context.getString(R.string.error_google_drive_permission)
                        if (!connected) {
                            text = text + "\n" + context.getString(R.string.error_no_network)
                        }
                    } else {
                        val data = result.data
                        if (data != null) {
                            GoogleSignIn.getSignedInAccountFromIntent(data)
                                .addOnSuccessListener { account -> vm.onSignInSucceeded(account) }
                                .addOnFailureListener(BackupCallback(6, vm))
                            return
                        }
                        text = context.getString(R.string.error_google_drive_permission)
                    }
                    vm.message.value = text
                }
            }
        }
    }

    override fun onCancel() {
        // Kind is ignored here; target must be an s1_2, or the cast throws.
        val operation = target as s1_2
        operation.a()
    }

    // Hands content committed by the IME to the target view.
    override fun onCommitContent(
        contentInfoCompat: InputContentInfoCompat,
        flags: Int, opts: Bundle?
    ): Boolean {
        val targetView = target as View
        var opts = opts
        // From API 25 the IME may ask for a read grant on the content URI. The grant is requested
        // first, then the unwrapped info is stored in a copied Bundle under the INPUT_CONTENT_INFO
        // key, so the caller's opts stay unmodified.
        if (android.os.Build.VERSION.SDK_INT >= 25) {
            if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
                try {
                    contentInfoCompat.requestPermission()
                } catch (e: Exception) {
                    Log.w(
                        "InputConnectionCompat",
                        "Can't insert content from IME; requestPermission() failed",
                        e
                    )
                    // Without the grant the URI cannot be read, so the commit is refused.
                    return false
                }
                val unwrapped = contentInfoCompat.unwrap() as Parcelable
                opts = if (opts == null) Bundle() else Bundle(opts)
                opts.putParcelable(
                    "androidx.core.view.extra.INPUT_CONTENT_INFO",
                    unwrapped
                )
            }
        }
        // The IME content is repackaged as a one-item ClipData marked as coming from the input
        // method, carrying the link URI and extras.
        val payload = ContentInfoCompat.Builder(
            ClipData(contentInfoCompat.description, ClipData.Item(contentInfoCompat.contentUri)),
            ContentInfoCompat.SOURCE_INPUT_METHOD
        ).setLinkUri(contentInfoCompat.linkUri).setExtras(opts).build()
        val result = ViewCompat.performReceiveContent(targetView, payload)
        // performReceiveContent returns whatever the view did not consume, so only a null
        // remainder counts as a successful commit.
        return result == null
    }

    override fun onFailure(exception: Exception) {
        when (kind) {
            4 -> {
                // Sign-in failure in RestoreBackupViewModel
                val vm = target as RestoreBackupViewModel
                vm.message.value = vm.app.getString(R.string.restore_backup_error_retry)
            }

            else -> {
                // Sign-in failure in SaveBackupViewModel
                val vm = target as SaveBackupViewModel
                vm.message.value = vm.app.getString(R.string.save_backup_error_retry)
            }
        }
    }

    companion object {
        private fun isNetworkConnected(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Below API 29 the NetworkInfo check is used. In both branches any active network
            // counts as connected, since no capability is inspected.
            return if (android.os.Build.VERSION.SDK_INT < 29) {
                manager.activeNetworkInfo != null
            } else {
                manager.activeNetwork != null
            }
        }
    }
}
