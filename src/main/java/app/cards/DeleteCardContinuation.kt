package app.cards

import app.backup.DeletedCard
import app.backup.CardWithPoints
import kotlinx.coroutines.CoroutineScope

// Runs the repository call for the card's id and returns its result.
internal class DeleteCardContinuation(val viewModel: CardsViewModel, val card: CardWithPoints) : suspend (CoroutineScope) -> DeletedCard {
    override suspend fun invoke(scope: CoroutineScope): DeletedCard {
        // This throws NullPointerException for a card with a null id. The repository's record is
        // returned unchanged.
        return viewModel.repository.deleteCard(card.card.id)
    }
}
