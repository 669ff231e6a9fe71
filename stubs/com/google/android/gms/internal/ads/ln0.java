// Stands for androidx.appcompat.app.AlertDialog.Builder under its R8 name (p: its params, o: setView, n: setPositiveButton, i: create).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import alert.DialogParams;

public class ln0 {
    public final Object p;
    private View view;

    public ln0(Context context) {
        this.p = new DialogParams(context);
    }

    public ln0 o(View view) {
        this.view = view;
        return this;
    }

    public ln0 n(int textId, DialogInterface.OnClickListener listener) {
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
