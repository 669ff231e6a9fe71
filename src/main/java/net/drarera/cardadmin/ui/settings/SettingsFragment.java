package net.drarera.cardadmin.ui.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import net.drarera.cardadmin.R;

import settings.SettingsNavigator;

/**
 * The settings screen: the reading date on the card list, the first day of the week for the chart,
 * and the entries to the save-backup and restore-backup screens.
 */
public final class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public final void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.settings_screen_title));
        }
        Preference saveBackup = findPreference("pref_save_backup");
        if (saveBackup != null) {
            saveBackup.setOnPreferenceClickListener(new SettingsNavigator(this, 0));
        }
        Preference restoreBackup = findPreference("pref_restore_backup");
        if (restoreBackup != null) {
            restoreBackup.setOnPreferenceClickListener(new SettingsNavigator(this, 1));
        }
    }
}
