package app.cards

import app.backup.CardRecord
import app.backup.CardWithPoints
import kotlinx.coroutines.CoroutineScope

// Runs the repository call for the card's id and returns its result.
internal class TouchCardContinuation(val viewModel: CardsViewModel, val card: CardWithPoints) : suspend (CoroutineScope) -> CardRecord {
    override suspend fun invoke(scope: CoroutineScope): CardRecord {
        // This throws NullPointerException for a card with a null id. The repository's record is
        // returned unchanged.
        return viewModel.repository.touchCard(card.card.id!!)
    }
}
