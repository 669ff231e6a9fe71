/*
 * Collects the view model's card pages; collectLatest cancels a running submission whenever a
 * newer snapshot arrives.
 */
package app.cards

import androidx.paging.PagingData
import kotlinx.coroutines.flow.collectLatest
import net.drarera.cardadmin.ui.cards.CardsFragment

suspend fun CardsFragment.observeCardsSuspend() {
    viewModel.cardsFlow.collectLatest { item ->
        observeAdapterSuspend(item as PagingData<Any>)
    }
}
