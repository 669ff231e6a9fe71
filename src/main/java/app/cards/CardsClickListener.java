/*
 * Click handler whose behaviour is fixed by the action number it was built with. Action 0 opens
 * the system NFC settings screen, and falls back to the general settings screen when no activity
 * handles the NFC one. Any other action starts clearPendingSuspend in the view model's scope with
 * DispatcherProvider's dispatcher.
 */
package app.cards;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.backup.CoroutineUtils;
import kotlinx.coroutines.CoroutineScope;

import dispatchers.DispatcherProvider;

import androidx.lifecycle.ViewModelKt;

import net.drarera.cardadmin.ui.cards.CardsFragment;


public final class CardsClickListener implements View.OnClickListener {
   /**
    * Only 0 is tested; every other value takes the clearPendingSuspend branch.
    */
   public final int action;
   public final CardsFragment fragment;

   public CardsClickListener(CardsFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   public final void onClick(View view) {
      CardsFragment fragment = this.fragment;
      int action = this.action;
      switch (action) {
      case 0:
         fragment.getViewModel();
         final Context context = fragment.requireContext();
         try {
            Intent intent = new Intent("android.settings.NFC_SETTINGS");
            context.startActivity(intent);
         } catch (ActivityNotFoundException e) {
            Intent intent = new Intent("android.settings.SETTINGS");
            context.startActivity(intent);
         }
         break;
      default:
         CardsViewModel viewModel = fragment.getViewModel();
         CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
         CoroutineUtils.launch(scope, DispatcherProvider.dispatcher, 0, (s, c) -> ClearPendingSuspendKt.clearPendingSuspend(viewModel, (kotlin.coroutines.Continuation) c), 2);
      }
   }
}
