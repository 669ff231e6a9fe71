package app.cards

import net.drarera.cardadmin.model.use_history.copy

suspend fun CardsViewModel.updateCardTypeSuspend(id: Long, newType: Int) {
    val card = repository.findCardById(id) ?: return
    // newType is written into iconType, and cardType stays unchanged.
    val updatedCard = card.copy(iconType = newType)
    repository.cardDao.update(updatedCard)
}
