/*
 * Handles clicks for two restore-screen buttons, with mode choosing the action. Mode 0 moves to
 * the permission description, but only while the current destination is still the restore
 * fragment. Any other mode reads the last Google account. When there is no account or the Drive
 * file scope is missing, it posts a sign-in intent to the view model for its observer to launch.
 * Otherwise it builds a Drive client and launches a timed restore in the view model's scope.
 */
package app.backup.ui;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.Scope;
import com.google.api.services.drive.Drive;

import java.util.Collections;
import java.util.HashSet;

import app.backup.CoroutineUtils;

import kotlinx.coroutines.CoroutineScope;

import androidx.navigation.fragment.NavHostFragment;

import net.drarera.cardadmin.R;
import net.drarera.cardadmin.ui.backup.restore.RestoreBackupFragment;

import androidx.lifecycle.ViewModelKt;

public final class RestoreBackupClickListener implements View.OnClickListener {
    /**
     * 0 selects navigation, and any other value selects the restore path.
     */
    public final int mode;
    public final RestoreBackupFragment fragment;

    public RestoreBackupClickListener(RestoreBackupFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RestoreBackupFragment fragment;
        switch (this.mode) {
            case 0:
                fragment = (RestoreBackupFragment) this.fragment;
                RestoreBackupFragmentCompanion companion = RestoreBackupFragment.Companion;
                NavController navController = NavHostFragment.findNavController(fragment);
                // This is null when the graph has no current destination, and that case counts as
                // not being on the restore screen.
                NavDestination destination = navController.getCurrentDestination();
                // The action is defined from the restore destination, so a second tap after
                // navigating away does nothing and never asks NavController for an action the new
                // destination lacks.
                boolean isOnRestoreScreen = false;
                if (destination != null) {
                    if (destination.getId() == R.id.restoreBackupFragment) {
                        isOnRestoreScreen = true;
                    }
                }
                if (isOnRestoreScreen) {
                    // The permission screen receives no argument bundle.
                    navController.navigate(R.id.action_restoreBackupFragment_to_permissionDescription, null);
                }
                return;
            default:
                fragment = (RestoreBackupFragment) this.fragment;
                RestoreBackupFragmentCompanion companion2 = RestoreBackupFragment.Companion;
                RestoreBackupViewModel viewModel = fragment.getViewModel();
                // Null when no Google account has signed in to this app.
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(viewModel.getApp());
                GoogleSignInClient signInClient;
                // Ask for sign-in when there is no account or the Drive file scope was not granted
                if (account != null) {
                    Scope[] scopeArr = {new Scope("https://www.googleapis.com/auth/drive.file")};
                    HashSet hashSet = new HashSet();
                    Collections.addAll(hashSet, scopeArr);
                    // This is a superset test, so extra granted scopes don't matter; only the
                    // Drive file scope must be among them.
                    if (!new HashSet(account.getGrantedScopes()).containsAll(hashSet)) {
                        signInClient = viewModel.getSignInClient();
                        // Returning right after posting the intent skips the restore for this
                        // click; the sign-in result path takes over.
                        viewModel.signInIntent.setValue(signInClient.getSignInIntent());
                        return;
                    }
                } else {
                    signInClient = viewModel.getSignInClient();
                    viewModel.signInIntent.setValue(signInClient.getSignInIntent());
                }
                // After a sign-in intent was posted, the restore starts from the sign-in result
                // instead. Nothing is launched when there is no account or getDrive returns null.
                if (account != null) {
                    // This is reached only with a signed-in account that holds the Drive file
                    // scope.
                    Drive drive = viewModel.getDrive(account);
                    if (drive != null) {
                        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                        kotlin.jvm.functions.Function2 timedRestoreFromDrive = (scope2, continuation) -> TimedRestoreFromDriveKt.timedRestoreFromDrive(viewModel, drive, (kotlin.coroutines.Continuation) continuation);
                        // The block runs in the view model's scope, is handed the view model's
                        // errorHandler, and is cancelled if that view model is cleared.
                        CoroutineUtils.launch(scope, viewModel.errorHandler, 0, timedRestoreFromDrive, 2);
                    }
                }
                return;
        }
    }
}
