/*
 * Shows a static explanation screen. After the view is created it titles the action bar, if there
 * is one, and renders the permission description string resource as HTML in a single text view.
 */
package net.drarera.cardadmin.ui.backup;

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

public final class PermissionDescriptionFragment extends Fragment {
    public PermissionDescriptionFragment() {
        super(R.layout.fragment_permission_description);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        // The title is skipped when the activity has no support action bar.
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.permission_description_screen_title));
        }

        TextView descriptionView = view.findViewById(R.id.description);
        String content = getString(R.string.permission_description);
        // Legacy mode turns the resource's markup into styled text rather than showing the tags
        // literally.
        descriptionView.setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
}
