/*
 * Hosts the restore-backup screen. The constructor prepares a lazily created
 * RestoreBackupViewModel and registers an activity-result launcher whose results go to a
 * BackupCallback. onViewCreated titles the screen and renders two HTML descriptions. It wires a
 * permission-description link and a restore button to click listeners, and subscribes four
 * view-model LiveData fields to handlers tied to the view lifecycle. getViewModel is the access
 * point that creates the view model on first use.
 */
package net.drarera.cardadmin.ui.backup.restore;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.o1_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.n1_2;

import app.backup.callback.BackupCallback;

import app.backup.ui.ProgressBarVisibilityHandler;
import app.backup.ui.RestoreBackupClickListener;
import app.backup.ui.RestoreBackupFragmentCompanion;
import app.backup.ui.RestoreBackupViewModel;
import app.backup.ui.RestoreResultHandler;
import app.backup.ui.ViewModelExtrasProvider;
import app.backup.ui.ViewModelFactoryProvider;
import app.backup.ui.ViewModelOwnerProvider;
import app.backup.ui.ViewModelStoreProvider;

import net.drarera.cardadmin.R;

public final class RestoreBackupFragment extends Fragment {
    public static final RestoreBackupFragmentCompanion Companion = new RestoreBackupFragmentCompanion();
    public final ViewModelLazy viewModel;
    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * fragment is created; a later call fails.
     */
    public final ActivityResultLauncher restoreLauncher;

    @SuppressWarnings("unchecked")
    public RestoreBackupFragment() {
        super(R.layout.fragment_restore_backup);

        // View model scoped to this fragment, created lazily on first access.
        o1_2 ownerProducer = new o1_2(1, this);
        // NONE mode does no locking, so the owner is resolved without synchronization the first
        // time the view model is read.
        kotlin.Lazy owner = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(ownerProducer, 0));
        // The store, extras and factory providers all read the same owner lazy, so the view model
        // is stored in and built for a single owner.
        viewModel = (ViewModelLazy) androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RestoreBackupViewModel.class),
                new ViewModelStoreProvider(owner, 0), new ViewModelExtrasProvider(owner, 0),
                new ViewModelFactoryProvider(this, owner, 0));

        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult contract = new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult();
        // The callback holds this fragment and receives each result of the activity started
        // through restoreLauncher.
        restoreLauncher = registerForActivityResult(contract, new BackupCallback(3, this));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.restore_backup_screen_title));
        }

        TextView description1 = view.findViewById(R.id.restore_backup_description1);
        String description1Text = getString(R.string.restore_backup_description1);
        description1.setText(HtmlCompat.fromHtml(description1Text, HtmlCompat.FROM_HTML_MODE_LEGACY));

        TextView mLinkToPermissionDescription = view.findViewById(R.id.link_to_permission_description);
        // The link and the button share one listener class, told apart only by the integer passed
        // with this fragment.
        mLinkToPermissionDescription.setOnClickListener(new RestoreBackupClickListener(this, 0));

        Button restoreButton = view.findViewById(R.id.restore_backup_button);
        restoreButton.setOnClickListener(new RestoreBackupClickListener(this, 1));

        TextView description2 = view.findViewById(R.id.restore_backup_description2);
        String description2Text = getString(R.string.restore_backup_description2);
        description2.setText(HtmlCompat.fromHtml(description2Text, HtmlCompat.FROM_HTML_MODE_LEGACY));

        // Subscribing with the view lifecycle owner stops delivery when the view is destroyed and
        // avoids duplicate observers when the view is recreated while the fragment lives on.
        getViewModel().loading.observe(getViewLifecycleOwner(),
                new n1_2(2, new ProgressBarVisibilityHandler(view, 0)));
        getViewModel().signInIntent.observe(getViewLifecycleOwner(),
                new n1_2(2, new RestoreResultHandler(this, 0)));
        getViewModel().message.observe(getViewLifecycleOwner(),
                new n1_2(2, new RestoreResultHandler(this, 1)));
        getViewModel().restoreConfirmation.observe(getViewLifecycleOwner(),
                new n1_2(2, new RestoreResultHandler(this, 2)));
    }

    @NonNull
    public final RestoreBackupViewModel getViewModel() {
        // ViewModelLazy creates the view model on the first call and returns the same cached
        // instance afterwards.
        return (RestoreBackupViewModel) viewModel.getValue();
    }
}
