/*
 * Turns view-model values into alert dialogs for the save-backup screen. A message string gets a
 * dialog built with the ok string and a no-op listener. An overwrite confirmation gets one built
 * with the yes string, a listener holding the fragment and the confirmation, and a no-op negative
 * button. After a dialog is shown, the matching view-model value is set back to null.
 */
package app.backup.save;

import alert.AlertDialogBuilder;

import alert.DialogParams;

import app.backup.ui.BackupDialogClickListener;
import app.backup.ui.NoOpDialogClickListener;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import net.drarera.cardadmin.R;
import net.drarera.cardadmin.ui.backup.save.SaveBackupFragment;

import kotlin.Unit;

/**
 * Observer callback for SaveBackupFragment. kind 0 takes a message String, and any other
 * value takes an OverwritingConfirmation. A null value shows nothing.
 */
public final class BackupResultDialog extends Lambda implements Function1 {
    public final int kind;
    public final SaveBackupFragment fragment;

    public BackupResultDialog(SaveBackupFragment saveBackupFragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = saveBackupFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        SaveBackupFragment saveBackupFragment = this.fragment;
        // Every kind other than 0 falls to the confirmation branch, so its value is cast to
        // OverwritingConfirmation.
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                if (str != null) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(saveBackupFragment.requireContext());
                    DialogParams alertParams = (DialogParams) builder.p;
                    alertParams.message = str;
                    builder.n(R.string.ok, new NoOpDialogClickListener(2));
                    builder.i().show();
                    // Setting the view model's message to null after the dialog is shown means a
                    // later read finds null rather than this same message.
                    saveBackupFragment.getViewModel().message.setValue(null);
                    break;
                }
                break;
            default:
                OverwritingConfirmation overwritingConfirmation = (OverwritingConfirmation) obj;
                if (overwritingConfirmation != null) {
                    AlertDialogBuilder builder2 = new AlertDialogBuilder(saveBackupFragment.requireContext());
                    DialogParams alertParams2 = (DialogParams) builder2.p;
                    alertParams2.message = overwritingConfirmation.message;
                    builder2.n(R.string.yes, new BackupDialogClickListener(1, saveBackupFragment, overwritingConfirmation));
                    NoOpDialogClickListener noOpDialogClickListener = new NoOpDialogClickListener(3);
                    DialogParams alertParams3 = (DialogParams) builder2.p;
                    // The negative button text is resolved through the params' own context, and it
                    // is written straight into the params together with its listener.
                    alertParams3.negativeButtonText = alertParams3.context.getText(R.string.no);
                    ((DialogParams) builder2.p).negativeButtonListener = noOpDialogClickListener;
                    builder2.i().show();
                    // Clearing uploadRequest in the same way stops a later read from finding this
                    // same confirmation.
                    saveBackupFragment.getViewModel().uploadRequest.setValue(null);
                    break;
                }
                break;
        }
        return unit;
    }
}
