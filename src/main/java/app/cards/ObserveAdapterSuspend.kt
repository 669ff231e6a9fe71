/*
 * Submits one paging snapshot to the fragment's adapter, which suspends while presenting it.
 */
package app.cards

import androidx.paging.PagingData
import net.drarera.cardadmin.model.use_history.Card
import net.drarera.cardadmin.ui.cards.CardsFragment

suspend fun CardsFragment.observeAdapterSuspend(it: PagingData<Any>) {
    adapter.submitData(it)
}
