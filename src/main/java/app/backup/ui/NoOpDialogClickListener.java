package app.backup.ui;

import android.content.DialogInterface;

// Dialog button listener that does nothing, so the dialog simply closes
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The mode is ignored; every instance behaves the same.
     */
    public NoOpDialogClickListener(int mode) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
