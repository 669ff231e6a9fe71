package app.cards

import kotlinx.coroutines.CoroutineScope
import net.drarera.cardadmin.ui.cards.CardsFragment

// Collects the adapter's flow and refreshes the fragment's adapter on each value.
internal class AdapterRefreshContinuation(val fragment: CardsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = fragment.adapter
        // The emitted value is ignored; each emission only triggers a refresh. This call suspends
        // until the flow completes.
        adapter.loadStateFlow.collect { fragment.refreshAdapter() }
    }
}
