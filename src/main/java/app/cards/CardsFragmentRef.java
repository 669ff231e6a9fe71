package app.cards;

import callback.FragmentCallback;

import net.drarera.cardadmin.ui.cards.CardsFragment;

public final class CardsFragmentRef extends FragmentCallback {
   public final CardsFragment fragment;

   public CardsFragmentRef(CardsFragment fragment) {
      this.fragment = fragment;
   }
}
