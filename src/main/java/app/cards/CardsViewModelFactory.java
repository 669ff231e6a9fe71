/*
 * Builds a CardsViewModel around the repository it holds; create ignores the requested class and
 * returns a CardsViewModel every time.
 */
package app.cards;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.cardadmin.station.UseHistoryRepository;

public final class CardsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
   public final UseHistoryRepository repository;

   public CardsViewModelFactory(UseHistoryRepository repository) {
      this.repository = repository;
   }

   @Override
   public ViewModel create(Class modelClass) {
      return new CardsViewModel(this.repository);
   }
}
