// Stands for androidx.appcompat.app.AlertDialog.Builder with its params in reach (p: its params, o: setView, n: setPositiveButton, i: create).
package alert;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Has only setView, setPositiveButton and create, so title, message, negative button and items go
 * into p, whereas appcompat's Builder has a setter for each.
 */
public class AlertDialogBuilder {
    public final Object p;
    private View view;

    public AlertDialogBuilder(Context context) {
        this.p = new DialogParams(context);
    }

    public AlertDialogBuilder o(View view) {
        this.view = view;
        return this;
    }

    public AlertDialogBuilder n(int textId, DialogInterface.OnClickListener listener) {
        DialogParams params = (DialogParams) p;
        params.positiveButtonText = params.context.getText(textId);
        params.positiveButtonListener = listener;
        return this;
    }

    public AlertDialog i() {
        DialogParams params = (DialogParams) p;
        AlertDialog.Builder builder = new AlertDialog.Builder(params.context);
        builder.setTitle(params.title);
        builder.setMessage(params.message);
        if (params.positiveButtonText != null) {
            builder.setPositiveButton(params.positiveButtonText, params.positiveButtonListener);
        }
        if (params.negativeButtonText != null) {
            builder.setNegativeButton(params.negativeButtonText, params.negativeButtonListener);
        }
        if (params.items != null) {
            builder.setItems(params.items, params.itemsListener);
        }
        builder.setView(view);
        return builder.create();
    }
}
