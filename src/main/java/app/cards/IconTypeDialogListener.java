/*
 * Turns a picked list item into a "change icon type" fragment result carrying the card key and the
 * chosen icon type, under the keys CardsResultListener reads for an icon change.
 */
package app.cards;

import android.content.DialogInterface;

import androidx.core.os.BundleKt;

import androidx.fragment.app.FragmentKt;

import net.drarera.cardadmin.R;

import kotlin.Pair;

public final class IconTypeDialogListener implements DialogInterface.OnClickListener {
   public final IconTypeDialogFragment dialogFragment;

   public IconTypeDialogListener(IconTypeDialogFragment dialogFragment) {
      this.dialogFragment = dialogFragment;
   }

   public final void onClick(DialogInterface dialog, int which) {
      IconTypeDialogFragment dialogFragment = this.dialogFragment;
      // A negative key, such as the -1 default, means no result is sent.
      if (dialogFragment.primaryKey >= 0L) {
         String[] values = dialogFragment.getResources().getStringArray(R.array.card_name_values);
         // which indexes card_name_values, so that array must line up with the card_names shown in
         // the dialog; Integer.valueOf throws NumberFormatException if the chosen value is not a
         // decimal number.
         String s = values[which];

         Pair[] pairs = new Pair[2];
         pairs[0] = new Pair("primary_key_key", dialogFragment.primaryKey);
         pairs[1] = new Pair("icon_type", Integer.valueOf(s));
         FragmentKt.setFragmentResult(dialogFragment, "change icon type", BundleKt.bundleOf(pairs));
      }

   }
}
