/*
 * Observer functions for three restore view model events, with mode choosing the event. Mode 0
 * launches a sign-in intent through the fragment's restoreLauncher. Mode 1 shows a message in a
 * dialog with one OK button. Any other mode shows a yes/no confirmation whose yes listener is a
 * BackupDialogClickListener in mode 0, which launches the restore. Each branch ignores null and,
 * after acting, sets its LiveData back to null.
 */
package app.backup.ui;

import android.content.Intent;

import alert.DialogParams;

import alert.AlertDialogBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import net.drarera.cardadmin.R;
import net.drarera.cardadmin.ui.backup.restore.RestoreBackupFragment;

public final class RestoreResultHandler extends Lambda implements Function1 {
    public final int mode;
    public final RestoreBackupFragment fragment;

    public RestoreResultHandler(RestoreBackupFragment fragment, int mode) {
        super(1);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0:
                Intent intent = (Intent) value;
                if (intent != null) {
                    this.fragment.restoreLauncher.launch(intent);
                    // Clearing after the launch means a later delivery, such as when the observer
                    // becomes active again, hits the null check instead of launching sign-in
                    // twice.
                    this.fragment.getViewModel().signInIntent.setValue(null);
                }
                return Unit.INSTANCE;
            case 1:
                String msg = (String) value;
                if (msg != null) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(this.fragment.requireContext());
                    ((DialogParams) builder.p).message = msg;
                    builder.n(R.string.ok, new NoOpDialogClickListener(0));
                    builder.i().show();
                    // Clearing the message keeps the same dialog from reappearing when the
                    // LiveData is delivered again.
                    this.fragment.getViewModel().message.setValue(null);
                }
                return Unit.INSTANCE;
            default:
                RestoreConfirmation confirmation = (RestoreConfirmation) value;
                if (confirmation != null) {
                    AlertDialogBuilder builder2 = new AlertDialogBuilder(this.fragment.requireContext());
                    ((DialogParams) builder2.p).message = confirmation.message;
                    // In mode 0, the yes click casts fragment and confirmation back to their types
                    // and restores from confirmation.drive.
                    builder2.n(R.string.yes, new BackupDialogClickListener(0, this.fragment, confirmation));
                    NoOpDialogClickListener noListener = new NoOpDialogClickListener(1);
                    DialogParams params = (DialogParams) builder2.p;
                    // The text for the no button is resolved through the params' own context. Its
                    // listener does nothing, so pressing no starts no restore.
                    params.negativeButtonText = params.context.getText(R.string.no);
                    ((DialogParams) builder2.p).negativeButtonListener = noListener;
                    builder2.i().show();
                    // Cleared only after show(), so a null redelivery is ignored and the
                    // confirmation is not shown again.
                    this.fragment.getViewModel().restoreConfirmation.setValue(null);
                }
                return Unit.INSTANCE;
        }
    }
}
