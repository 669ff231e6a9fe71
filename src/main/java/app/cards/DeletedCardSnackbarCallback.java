package app.cards;

import callback.FragmentCallback;

import net.drarera.cardadmin.ui.cards.CardsFragment;

public final class DeletedCardSnackbarCallback extends FragmentCallback {
   public final CardsFragment fragment;

   public DeletedCardSnackbarCallback(CardsFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Unless Undo was pressed, the deleted card is gone for good, and the fragment lets go of the bar.
    */
   @Override
   public void onDismissed(com.google.android.material.snackbar.Snackbar bar, int event) {
      if (event != DISMISS_EVENT_ACTION) {
         this.fragment.getViewModel().pendingDeleted = null;
      }
      if (this.fragment.snackbar == bar) {
         this.fragment.snackbar = null;
      }
   }
}
