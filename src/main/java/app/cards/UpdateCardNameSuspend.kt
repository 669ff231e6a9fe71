/*
 * Renames a stored card through the DAO; an unknown id changes nothing.
 */
package app.cards

import net.drarera.cardadmin.model.use_history.copy

suspend fun CardsViewModel.updateCardNameSuspend(id: Long, newName: String) {
    val card = repository.findCardById(id) ?: return
    val updatedCard = card.copy(name = newName)
    repository.cardDao.update(updatedCard)
}
