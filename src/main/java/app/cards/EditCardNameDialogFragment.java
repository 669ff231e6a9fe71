/*
 * Dialog fragment for renaming a card. A copies the card's key and current name from the bundle in
 * s under "primary_key" and "card_name", the same keys CardsResultListener reads for a rename. f0
 * inflates a layout with a text field set to that name and builds an alert dialog. Its Edit button
 * is handled by BackupDialogClickListener with this fragment and the field, and its Cancel button
 * has no listener.
 */
package app.cards;

import alert.DialogParams;

import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.s_2;

import app.backup.ui.BackupDialogClickListener;

import alert.AlertDialogBuilder;

import net.drarera.cardadmin.R;

public final class EditCardNameDialogFragment extends s_2 {
   public static final EditCardNameDialogCompanion Companion = new EditCardNameDialogCompanion();
   public String cardName;
   /**
    * -1 marks a missing key; it stays so when s is null or lacks "primary_key".
    */
   public long primaryKey = -1L;

   @Override
   public void A(Bundle savedInstanceState) {
      super.A(savedInstanceState);
      BaseBundle args = this.s;
      if (args != null) {
         this.primaryKey = args.getLong("primary_key", -1L);
         this.cardName = args.getString("card_name", null);
      }
   }

   @Override
   public Dialog f0() {
      final Context context = this.W();
      final LayoutInflater inflater = this.requireActivity().getLayoutInflater();
      final View dialogView = inflater.inflate(R.layout.edit_card_name_dialog, null);
      final TextView textView = dialogView.findViewById(R.id.edit_card_name_dlg);
      // The field opens with the current name; a null name leaves it empty.
      textView.setText(this.cardName);
      AlertDialogBuilder builder = new AlertDialogBuilder(context);
      DialogParams titleParams = (DialogParams) builder.p;
      String text = context.getString(R.string.edit_card_name);
      titleParams.title = text;
      text = context.getString(R.string.edit);
      BackupDialogClickListener listener = new BackupDialogClickListener(2, this, textView);
      DialogParams buttonParams = (DialogParams) builder.p;
      buttonParams.positiveButtonText = text;
      buttonParams.positiveButtonListener = listener;
      text = context.getString(R.string.cancel);
      ((DialogParams) builder.p).negativeButtonText = text;
      ((DialogParams) builder.p).negativeButtonListener = null;
      builder.o(dialogView);
      return builder.i();
   }
}
