package app.cards

import app.backup.CardWithPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the card's repository call on the IO dispatcher and keeps its result in the view model for Undo.
internal class DeleteCardForUndoContinuation(val viewModel: CardsViewModel, val card: CardWithPoints) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The repository call runs on IO. The assignment happens back on the caller's dispatcher,
        // which is Main when launched from the observer.
        viewModel.pendingDeleted = withContext(Dispatchers.IO, DeleteCardContinuation(viewModel, card))
        return Unit
    }
}
