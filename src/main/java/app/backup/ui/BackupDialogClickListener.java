/*
 * Handles a dialog button press for four dialogs, with mode choosing the action and with first and
 * second holding that dialog's objects. Mode 0 launches a timed restore from the Drive held by a
 * RestoreConfirmation. Mode 1 starts a save with the Drive held by an OverwritingConfirmation.
 * Mode 2 posts an edited card name, and any other mode posts entered test data. The two text modes
 * return their input through the fragment result API, so a listener must be registered for the
 * request keys "edit card name" and "input test data".
 */
package app.backup.ui;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.core.os.BundleKt;

import com.google.api.services.drive.Drive;

import app.backup.CoroutineUtils;
import app.cards.EditCardNameDialogCompanion;
import app.cards.EditCardNameDialogFragment;
import app.cards.TestDataDialogCompanion;
import app.cards.TestDataDialogFragment;
import app.backup.save.OverwritingConfirmation;
import app.backup.save.SaveBackupFragmentCompanion;

import kotlin.Pair;

import kotlinx.coroutines.CoroutineScope;

import net.drarera.cardadmin.ui.backup.restore.RestoreBackupFragment;
import net.drarera.cardadmin.ui.backup.save.SaveBackupFragment;

import androidx.lifecycle.ViewModelKt;
import androidx.fragment.app.FragmentKt;

public final class BackupDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * A value other than 0, 1 or 2 falls to the test-data branch, so first and second must then
     * hold a TextView and a TestDataDialogFragment.
     */
    public final int mode;
    /**
     * first and second are typed only as Object and cast in onClick, so a pair that doesn't match
     * the mode fails with ClassCastException at click time, not at construction.
     */
    public final Object first;
    public final Object second;

    public BackupDialogClickListener(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Drive drive;
        // The which argument is never read; only mode decides the action.
        switch (this.mode) {
            case 0:
                RestoreBackupFragment restoreBackupFragment = (RestoreBackupFragment) this.first;
                RestoreConfirmation it = (RestoreConfirmation) this.second;
                RestoreBackupFragmentCompanion companion = RestoreBackupFragment.Companion;
                RestoreBackupViewModel viewModel = restoreBackupFragment.getViewModel();
                drive = it.drive;
                // Running in the view model's scope lets the restore continue after the dialog
                // closes; it is cancelled only when that view model is cleared.
                CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                // Wraps the suspend call as a two-argument function that ignores its scope
                // argument and passes the continuation through.
                kotlin.jvm.functions.Function2 timedRestoreBackup = (scope2, continuation) -> TimedRestoreBackupKt.timedRestoreBackup(viewModel, drive, (kotlin.coroutines.Continuation) continuation);
                CoroutineUtils.launch(scope, viewModel.errorHandler, 0, timedRestoreBackup, 2);
                return;
            case 1:
                SaveBackupFragment saveBackupFragment = (SaveBackupFragment) this.first;
                OverwritingConfirmation overwritingConfirmation = (OverwritingConfirmation) this.second;
                SaveBackupFragmentCompanion saveBackupFragmentCompanion = SaveBackupFragment.Companion;
                // Passes the confirmation's Drive and false as the second argument.
                saveBackupFragment.getViewModel().startSaveBackup(overwritingConfirmation.drive, false);
                return;
            case 2:
                EditCardNameDialogFragment editCardNameDialogFragment = (EditCardNameDialogFragment) this.first;
                TextView textView = (TextView) this.second;
                EditCardNameDialogCompanion editCardNameDialogCompanion = EditCardNameDialogFragment.Companion;
                // A negative primary key makes the click a no-op; 0 and above pass.
                if (editCardNameDialogFragment.primaryKey >= 0L) {
                    String cardName = textView.getText().toString();
                    // An empty name sends no result, but whitespace such as " " is not empty and
                    // is sent.
                    if (!(cardName.length() == 0)) {
                        // The bundle carries the key as a long under "primary_key" and the text
                        // under "card_name".
                        FragmentKt.setFragmentResult(editCardNameDialogFragment, "edit card name", BundleKt.bundleOf(new Pair("primary_key", editCardNameDialogFragment.primaryKey), new Pair("card_name", cardName)));
                        return;
                    }
                    return;
                }
                return;
            default:
                // Unlike the other branches, this one takes the fragment from second and the
                // TextView from first.
                TestDataDialogFragment testDataDialogFragment = (TestDataDialogFragment) this.second;
                TextView textView2 = (TextView) this.first;
                TestDataDialogCompanion testDataDialogCompanion = TestDataDialogFragment.Companion;
                String testData = textView2.getText().toString();
                // Empty input sends nothing; any non-empty text, such as "01", is sent with the
                // fragment's cardType under "card_type" and "test_data".
                if (!(testData.length() == 0)) {
                    FragmentKt.setFragmentResult(testDataDialogFragment, "input test data", BundleKt.bundleOf(new Pair("card_type", testDataDialogFragment.cardType), new Pair("test_data", testData)));
                    return;
                }
                return;
        }
    }
}
