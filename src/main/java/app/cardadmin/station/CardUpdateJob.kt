package app.cardadmin.station

import net.drarera.cardadmin.model.use_history.copy

/**
 * カードの表示順を更新
 */
class CardUpdateJob(
    private val station: UseHistoryRepository,
    private val cardList: List<Int>,
) {
    /**
     * @param cardList 新しい cardList のインデックスのリスト.
     */
    suspend operator fun invoke() {
        val cards = station.cardDao.observeCards()
        // cardList[i] is the old index of the card placed at position i. Only cards whose order
        // changes are written.
        cardList.forEachIndexed { i, oldIndex ->
            val card = cards[oldIndex]
            if (card.displayOrder != i) {
                val updatedCard = card.copy(displayOrder = i)
                station.cardDao.update(updatedCard)
            }
        }
    }
}
