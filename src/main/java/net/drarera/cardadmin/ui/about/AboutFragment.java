/*
 * Builds the about screen. The superclass constructor inflates the layout, and once the view
 * exists the action bar gets its title. A text view is then filled with an HTML-formatted string
 * built from the app name and the installed version name.
 */
package net.drarera.cardadmin.ui.about;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import net.drarera.cardadmin.R;

public final class AboutFragment extends Fragment {
    public AboutFragment() {
        // Passing the layout id to the Fragment constructor lets the base class inflate it, so no
        // onCreateView override is needed.
        super(R.layout.fragment_about);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The cast throws ClassCastException if the hosting activity is not an AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        // getSupportActionBar returns null when the activity has no action bar, so the title is
        // set only when one exists.
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.about_screen_title));
        }
        TextView contentView = view.findViewById(R.id.about_content_view);
        String appName = getString(R.string.app_name);
        String versionName;
        try {
            PackageInfo packageInfo = requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package manager cannot find this app's own package, this fixed text takes the
            // version's place so the format string still gets its second argument.
            versionName = "no version number";
        }
        // The app name and the version fill the format arguments of R.string.about_content in that
        // order.
        String content = getResources().getString(R.string.about_content, appName, versionName);
        contentView.setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
}
