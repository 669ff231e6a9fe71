package app.backup.save;

import android.view.View;

import builders.CoroutineBuilders;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.api.services.drive.Drive;

import intrinsics.KotlinChecks;

import java.util.Collections;
import java.util.HashSet;

import lifecycle.ViewModelScopes;

import navigation.NavController;
import navigation.NavDestination;

import navigationfragment.FragmentNavigation;

import net.drarera.cardadmin.R;
import net.drarera.cardadmin.ui.backup.save.SaveBackupFragment;

import signinclient.SignInClient;

import signinstore.SignInStore;

/**
 * One listener class serves two buttons of SaveBackupFragment. $r8$classId picks the action: 0
 * opens the permission description, and any other value saves a backup.
 */
public final class SaveBackupClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final SaveBackupFragment f$0;

    public SaveBackupClickListener(SaveBackupFragment saveBackupFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = saveBackupFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$r8$classId;
        SaveBackupFragment saveBackupFragment = this.f$0;
        switch (i) {
            case 0:
                SaveBackupFragmentCompanion saveBackupFragmentCompanion = SaveBackupFragment.Companion;
                KotlinChecks.checkNotNullParameter(saveBackupFragment, "this$0");
                NavController navController = FragmentNavigation.findNavController(saveBackupFragment);
                NavDestination currentDestination = navController.getCurrentDestination();
                // Navigates only while the save screen is the current destination, so a repeated
                // tap after leaving it does not look up the action from another destination.
                if (currentDestination != null && currentDestination.id == R.id.saveBackupFragment) {
                    navController.navigate(R.id.action_saveBackupFragment_to_permissionDescription, null);
                    return;
                }
                return;
            default:
                SaveBackupFragmentCompanion saveBackupFragmentCompanion2 = SaveBackupFragment.Companion;
                KotlinChecks.checkNotNullParameter(saveBackupFragment, "this$0");
                SaveBackupViewModel viewModel = saveBackupFragment.getViewModel();
                SignInStore signInStore = SignInStore.getInstance(viewModel.application);
                GoogleSignInAccount account;
                // The stored account is read under the store's own lock.
                synchronized (signInStore) {
                    account = signInStore.account;
                }
                KotlinChecks.checkNotNullParameter("signInAccount = " + account, "msg");
                // Sign in again unless the account already grants access to the app's Drive files
                boolean hasDriveScope = false;
                if (account != null) {
                    Scope[] scopes = {new Scope("https://www.googleapis.com/auth/drive.file", 1)};
                    HashSet<Scope> requiredScopes = new HashSet<>();
                    Collections.addAll(requiredScopes, scopes);
                    hasDriveScope = new HashSet<>(account.w).containsAll(requiredScopes);
                }
                // Sign-in is launched in the view model's scope and not awaited. The save below
                // still runs for any stored account.
                if (!hasDriveScope) {
                    SignInClient signInClient = viewModel.createSignInClient();
                    CoroutineBuilders.launch(ViewModelScopes.getViewModelScope(viewModel), null, 0, new SignInLauncher(viewModel, signInClient, null), 3);
                }
                if (account != null) {
                    Drive buildDriveService = viewModel.buildDriveService(account);
                    // A null Drive service means no backup is started.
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
