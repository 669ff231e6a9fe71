/*
 * Saves a new card order by running CardOrderUpdateJob inside one Room transaction.
 */
package app.cards

import androidx.room.withTransaction
import app.cardadmin.station.CardOrderUpdateJob
import net.drarera.cardadmin.model.use_history.Card

suspend fun saveCardOrderJob(cardsViewModel: CardsViewModel, order: List<Int>) {
    // If any card update throws, withTransaction rolls back every order change already written.
    cardsViewModel.repository.database.withTransaction { CardOrderUpdateJob(cardsViewModel.repository, order)() }
}
