/*
 * Dialog fragment where test data for a card is typed in. A reads the card type from the bundle in
 * s under "card_type", the key CardsResultListener also reads for test data. f0 inflates a layout
 * with a text field and builds an alert dialog with an Enter button and a Cancel button. Enter is
 * handled by BackupDialogClickListener, and Cancel has no listener.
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

public final class TestDataDialogFragment extends s_2 {
   public static final TestDataDialogCompanion Companion = new TestDataDialogCompanion();
   /**
    * -1 marks a missing type; CardsResultListener ignores a negative card type in a result, so no
    * test card is added.
    */
   public int cardType = -1;

   @Override
   public void A(Bundle savedInstanceState) {
      super.A(savedInstanceState);
      BaseBundle args = this.s;
      if (args != null) {
         this.cardType = args.getInt("card_type", -1);
      }
   }

   @Override
   public Dialog f0() {
      final Context context = this.W();
      final LayoutInflater inflater = this.requireActivity().getLayoutInflater();
      final View dialogView = inflater.inflate(R.layout.test_data_dialog, null);
      final TextView testDataEdt = dialogView.findViewById(R.id.test_data);
      AlertDialogBuilder builder = new AlertDialogBuilder(context);
      DialogParams titleParams = (DialogParams) builder.p;
      String text = context.getString(R.string.enter_test_data);
      titleParams.title = text;
      text = context.getString(R.string.enter);
      // The text field comes first here and the fragment second, the reverse of the rename
      // dialog's listener.
      BackupDialogClickListener listener = new BackupDialogClickListener(3, testDataEdt, this);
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
