/*
 * Handles taps on the save-backup screen. The permission-description action navigates only when
 * the screen is the current destination. The save action reads the last signed-in Google account
 * and checks that it holds the drive.file scope. It then either starts a sign-in coroutine in the
 * view model's scope, or builds a Drive service and starts the backup on it.
 */
package app.backup.save;

import android.view.View;

import app.backup.CoroutineUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.api.services.drive.Drive;

import intrinsics.KotlinChecks;

import java.util.Collections;
import java.util.HashSet;

import androidx.lifecycle.ViewModelKt;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import androidx.navigation.fragment.NavHostFragment;

import net.drarera.cardadmin.R;
import net.drarera.cardadmin.ui.backup.save.SaveBackupFragment;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

/**
 * One listener class serves two buttons of SaveBackupFragment. kind picks the action: 0
 * opens the permission description, and any other value saves a backup.
 */
public final class SaveBackupClickListener implements View.OnClickListener {
    public final int kind;
    public final SaveBackupFragment fragment;

    public SaveBackupClickListener(SaveBackupFragment saveBackupFragment, int kind) {
        this.kind = kind;
        this.fragment = saveBackupFragment;
    }

    @Override
    public final void onClick(View view) {
        SaveBackupFragment saveBackupFragment = this.fragment;
        switch (this.kind) {
            case 0:
                SaveBackupFragmentCompanion saveBackupFragmentCompanion = SaveBackupFragment.Companion;
                KotlinChecks.checkNotNullParameter(saveBackupFragment, "this$0");
                // Navigation runs only while the current destination is saveBackupFragment. A null
                // destination, or any other destination, makes the click do nothing, for example a
                // second quick tap after navigation has already happened.
                NavController navController = NavHostFragment.findNavController(saveBackupFragment);
                NavDestination currentDestination = navController.getCurrentDestination();
                if (currentDestination != null && currentDestination.getId() == R.id.saveBackupFragment) {
                    navController.navigate(R.id.action_saveBackupFragment_to_permissionDescription, null);
                    return;
                }
                return;
            default:
                SaveBackupFragmentCompanion saveBackupFragmentCompanion2 = SaveBackupFragment.Companion;
                KotlinChecks.checkNotNullParameter(saveBackupFragment, "this$0");
                SaveBackupViewModel viewModel = saveBackupFragment.getViewModel();
                // getLastSignedInAccount returns null when no account has signed in, and that
                // sends the click down the sign-in path below.
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(viewModel.getApp());
                // Builds a description of the account and passes it to a not-null check; this does
                // not affect which path is taken.
                KotlinChecks.checkNotNullParameter("signInAccount = " + account, "msg");
                // Sign in again unless the account already grants access to the app's Drive files
                boolean hasDriveScope = false;
                if (account != null) {
                    Scope[] scopes = {new Scope("https://www.googleapis.com/auth/drive.file")};
                    HashSet<Scope> requiredScopes = new HashSet<>();
                    Collections.addAll(requiredScopes, scopes);
                    // The granted scopes are copied into a set that must contain every required
                    // scope; with a single required scope, this amounts to a membership test for
                    // drive.file.
                    hasDriveScope = new HashSet<>(account.getGrantedScopes()).containsAll(requiredScopes);
                }
                // Sign-in is launched in the view model's scope; the save then starts from its
                // result, and below only for an account that holds the scope.
                if (!hasDriveScope) {
                    GoogleSignInClient signInClient = viewModel.createSignInClient();
                    CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, (scope, continuation) -> SignInLauncherKt.launchSignIn(viewModel, signInClient, (kotlin.coroutines.Continuation) continuation), 3);
                }
                // The two checks test opposite values, so each click takes exactly one path.
                if (hasDriveScope) {
                    Drive buildDriveService = viewModel.buildDriveService(account);
                    // A null Drive service ends the click without saving anything.
                    if (buildDriveService != null) {
                        viewModel.startSaveBackup(buildDriveService, true);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
