package app.cards

import androidx.lifecycle.whenStarted
import kotlinx.coroutines.CoroutineScope
import net.drarera.cardadmin.ui.cards.CardsFragment

// Runs the collection of the card list once the fragment's view lifecycle is started.
internal class ObserveCardsWhenStartedContinuation(val fragment: CardsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val owner = fragment.viewLifecycleOwner
        // The block is suspended while the view lifecycle is below STARTED and is cancelled when
        // the view is destroyed.
        owner.whenStarted {
            fragment.observeCardsSuspend()
        }
    }
}
