// Stands for androidx.fragment.app.DialogFragment under its R8 names (A: onCreate, f0: onCreateDialog, s: arguments,
// W: requireContext).
package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class s_2 extends DialogFragment {
    public Bundle s;

    public void A(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        s = getArguments();
        A(savedInstanceState);
    }

    public Dialog f0() {
        return super.onCreateDialog(null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return f0();
    }

    public Context W() {
        return requireContext();
    }
}
