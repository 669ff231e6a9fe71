package app.cards

import androidx.lifecycle.whenStarted
import kotlinx.coroutines.CoroutineScope
import net.drarera.cardadmin.ui.cards.CardsFragment

// Runs the adapter collection once the fragment's view lifecycle is started.
internal class RefreshAdapterWhenStartedContinuation(val fragment: CardsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val owner = fragment.viewLifecycleOwner
        // Collection pauses below STARTED and is cancelled with the view lifecycle, so no refresh
        // is made after the view is destroyed.
        owner.whenStarted(AdapterRefreshContinuation(fragment))
    }
}
