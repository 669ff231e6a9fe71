package app.cards;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.u1_2;

import app.cardadmin.station.UseHistoryRepository;

public final class CardsViewModelFactory extends u1_2 {
   public final UseHistoryRepository repository;

   public CardsViewModelFactory(UseHistoryRepository repository) {
      this.repository = repository;
   }

   @Override
   public ViewModel a(Class modelClass) {
      return new CardsViewModel(this.repository);
   }
}
