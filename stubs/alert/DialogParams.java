// Stands for androidx.appcompat.app.AlertController.AlertParams (not accessible outside appcompat): the values an
// AlertDialog builder collects.
package alert;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Lacks the icon, view, neutral button and cancelable fields of AlertParams.
 */
public class DialogParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemsListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
