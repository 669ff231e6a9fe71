/*
 * Hosts the save-backup screen. The constructor prepares a lazily created SaveBackupViewModel and
 * registers an activity-result launcher handled by a BackupCallback. onViewCreated titles the
 * screen, renders two HTML descriptions and wires a permission link and a save button to
 * listeners. It also observes the view model's savingState, message and uploadRequest LiveData and
 * launches a coroutine collector in the view lifecycle scope. All these subscriptions end with the
 * view, not with the fragment.
 */
package net.drarera.cardadmin.ui.backup.save;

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

import app.backup.save.SaveBackupClickListener;
import app.backup.save.SaveBackupFragmentCompanion;
import app.backup.save.SaveBackupLifecycleCollectorKt;
import app.backup.save.SaveBackupViewModel;
import app.backup.save.BackupResultDialog;

import app.backup.ui.ProgressBarVisibilityHandler;
import app.backup.ui.ViewModelExtrasProvider;
import app.backup.ui.ViewModelFactoryProvider;
import app.backup.ui.ViewModelOwnerProvider;
import app.backup.ui.ViewModelStoreProvider;

import net.drarera.cardadmin.R;

public final class SaveBackupFragment extends Fragment {
    public static final SaveBackupFragmentCompanion Companion = new SaveBackupFragmentCompanion();
    public final ViewModelLazy viewModel;
    public final ActivityResultLauncher saveLauncher;

    @SuppressWarnings("unchecked")
    public SaveBackupFragment() {
        super(R.layout.fragment_save_backup);

        // View model scoped to this fragment, created lazily on first access.
        o1_2 ownerProducer = new o1_2(2, this);
        // The owner lazy uses no locking and is resolved once, then shared by the three providers
        // below.
        kotlin.Lazy owner = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(ownerProducer, 1));
        // The store, extras and factory providers read the same owner, so the view model is kept
        // in one store and survives view recreation while this fragment lives.
        viewModel = (ViewModelLazy) androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SaveBackupViewModel.class),
                new ViewModelStoreProvider(owner, 1), new ViewModelExtrasProvider(owner, 1),
                new ViewModelFactoryProvider(this, owner, 1));

        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult contract = new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult();
        // Registration happens during construction because registerForActivityResult must precede
        // fragment creation.
        saveLauncher = registerForActivityResult(contract, new BackupCallback(5, this));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.save_backup_screen_title));
        }

        TextView description1 = view.findViewById(R.id.save_backup_description1);
        String description1Text = getString(R.string.save_backup_description1);
        description1.setText(HtmlCompat.fromHtml(description1Text, HtmlCompat.FROM_HTML_MODE_LEGACY));

        TextView mLinkToPermissionDescription = view.findViewById(R.id.link_to_permission_description);
        // The link and the save button use one listener class, told apart only by the integer
        // passed with this fragment.
        mLinkToPermissionDescription.setOnClickListener(new SaveBackupClickListener(this, 0));

        Button saveButton = view.findViewById(R.id.save_backup_button);
        saveButton.setOnClickListener(new SaveBackupClickListener(this, 1));

        TextView description2 = view.findViewById(R.id.save_backup_description2);
        String description2Text = getString(R.string.save_backup_description2);
        description2.setText(HtmlCompat.fromHtml(description2Text, HtmlCompat.FROM_HTML_MODE_LEGACY));

        // savingState drives the same progress handler class the restore screen uses for its
        // loading state, here bound to this view.
        getViewModel().savingState.observe(getViewLifecycleOwner(),
                new n1_2(3, new ProgressBarVisibilityHandler(view, 1)));

        // Collects view model state while the view lifecycle is active.
        app.backup.CoroutineUtils.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()),
                null, 0, (scope, continuation) -> SaveBackupLifecycleCollectorKt.collectLifecycle(this, (kotlin.coroutines.Continuation) continuation), 3);

        // Observers are bound to the view lifecycle owner, so messages and upload requests reach
        // only a view that is alive.
        getViewModel().message.observe(getViewLifecycleOwner(),
                new n1_2(3, new BackupResultDialog(this, 0)));
        getViewModel().uploadRequest.observe(getViewLifecycleOwner(),
                new n1_2(3, new BackupResultDialog(this, 1)));
    }

    @NonNull
    public final SaveBackupViewModel getViewModel() {
        // The first call creates the view model, and later calls return the same cached instance.
        return (SaveBackupViewModel) viewModel.getValue();
    }
}
