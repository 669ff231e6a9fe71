package app.cards

import androidx.room.withTransaction
import app.cardadmin.station.CardUpdateJob
import net.drarera.cardadmin.model.use_history.Card

suspend fun loadCardListJob(cardsViewModel: CardsViewModel, list: List<Int>) {
    // The database and the update job both come from the same repository.
    cardsViewModel.repository.database.withTransaction { CardUpdateJob(cardsViewModel.repository, list)() }
}
