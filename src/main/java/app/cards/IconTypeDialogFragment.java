/*
 * Dialog fragment for picking a card's icon type from the R.array.card_names list. A reads the
 * card key from the bundle in s under "primary_key_key". f0 builds a list dialog whose item clicks
 * go to IconTypeDialogListener, which reads primaryKey back from this fragment.
 */
package app.cards;

import alert.DialogParams;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.s_2;

import alert.AlertDialogBuilder;

import net.drarera.cardadmin.R;

public final class IconTypeDialogFragment extends s_2 {
   public static final IconTypeDialogCompanion Companion = new IconTypeDialogCompanion();
   /**
    * Stays -1 when no key was given, and the listener then ignores clicks.
    */
   public long primaryKey = -1L;

   @Override
   public void A(Bundle savedInstanceState) {
      super.A(savedInstanceState);
      BaseBundle args = this.s;
      if (args != null) {
         this.primaryKey = args.getLong("primary_key_key", -1L);
      }
   }

   @Override
   public Dialog f0() {
      AlertDialogBuilder builder = new AlertDialogBuilder(this.W());
      IconTypeDialogListener listener = new IconTypeDialogListener(this);
      DialogParams params = (DialogParams) builder.p;
      params.items = params.context.getResources().getTextArray(R.array.card_names);
      ((DialogParams) builder.p).itemsListener = listener;
      return builder.i();
   }
}
