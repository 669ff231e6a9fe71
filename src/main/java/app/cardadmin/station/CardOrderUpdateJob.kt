package app.cardadmin.station

import net.drarera.cardadmin.model.use_history.copy

/**
 * カードの表示順を更新
 */
class CardOrderUpdateJob(
    private val repository: UseHistoryRepository,
    private val order: List<Int>,
) {
    /**
     * @param order 新しい順に並べたカードの元のインデックスのリスト.
     */
    suspend operator fun invoke() {
        val cards = repository.cardDao.observeCards()
        // order[i] is the old index of the card placed at position i. Only cards whose order
        // changes are written.
        order.forEachIndexed { i, oldIndex ->
            val card = cards[oldIndex]
            if (card.displayOrder != i) {
                val updatedCard = card.copy(displayOrder = i)
                repository.cardDao.update(updatedCard)
            }
        }
    }
}
