package app.cards

import app.cardadmin.station.cardUpdateJob
import net.drarera.cardadmin.model.use_history.Card
import y3.g_2

suspend fun loadCardListJob(cardsViewModel: CardsViewModel, list: List<Card?>) {
    // The database and the update job both come from the same repository.
    g_2.J0(cardsViewModel.getRepository().getDatabase(), cardUpdateJob(cardsViewModel.getRepository(), list))
}
