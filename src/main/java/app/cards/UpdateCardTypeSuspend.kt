package app.cards

suspend fun CardsViewModel.updateCardTypeSuspend(id: Long, newType: Int) {
    val card = repository.findCardById(id) ?: return
    // newType is written into number, and type stays unchanged.
    val updatedCard = card.copy(number = newType)
    repository.cardDao.update(updatedCard)
}
