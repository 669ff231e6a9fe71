/*
 * Handles a click on a settings preference by moving from the settings screen to a backup screen.
 * The action code given at construction picks the save-backup or the restore-backup screen.
 * Navigation happens only while the current destination is the settings fragment, and the click is
 * reported as handled either way.
 */
package settings;

import androidx.preference.Preference;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import androidx.navigation.fragment.NavHostFragment;

import androidx.preference.Preference.OnPreferenceClickListener;

import net.drarera.cardadmin.R;
import net.drarera.cardadmin.ui.settings.SettingsFragment;

import util.Logger2;

public final class SettingsNavigator implements OnPreferenceClickListener {
    // 0 opens the save-backup screen, any other value the restore-backup screen
    public final int action;
    public final SettingsFragment fragment;

    public SettingsNavigator(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        int action = this.action;
        SettingsFragment fragment = this.fragment;
        switch (action) {
            case 0:
                // Both checks throw before any navigation if the fragment or the clicked
                // preference is null.
                Logger2.checkNotNull(fragment, "this$0");
                Logger2.checkNotNull(preference, "it");
                NavController navController = NavHostFragment.findNavController(fragment);
                NavDestination destination = navController.getCurrentDestination();
                boolean atSettings = false;
                // A null current destination counts as not being at settings, so nothing is
                // navigated.
                if (destination != null && destination.getId() == R.id.settingsFragment) {
                    atSettings = true;
                }
                // Checking the destination first means a repeated tap, after the first tap has
                // already left settings, does not fire the settings-only action from another
                // screen.
                if (atSettings) {
                    navController.navigate(R.id.action_settingsFragment_to_saveBackupFragment, null);
                    return true;
                }
                // Returns true even when nothing was navigated, so the click always counts as
                // consumed.
                return true;
            default:
                Logger2.checkNotNull(fragment, "this$0");
                Logger2.checkNotNull(preference, "it");
                NavController navController2 = NavHostFragment.findNavController(fragment);
                NavDestination destination2 = navController2.getCurrentDestination();
                boolean atSettings2 = false;
                // The same destination guard as the save case applies before the restore-backup
                // action is used.
                if (destination2 != null && destination2.getId() == R.id.settingsFragment) {
                    atSettings2 = true;
                }
                if (atSettings2) {
                    navController2.navigate(R.id.action_settingsFragment_to_restoreBackupFragment, null);
                    return true;
                }
                return true;
        }
    }
}
