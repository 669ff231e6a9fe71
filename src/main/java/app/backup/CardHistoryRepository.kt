/*
 * Stores one card reading, with its usage and point records, in Room inside one transaction.
 * syncUsage first resolves the card's row id by IDm, inserting or updating the card. It then
 * passes that id to applyUsageBalances and insertPoints, which stamp it onto every record. Usage
 * records are inserted only when no stored row matches them, while points are replaced as a whole
 * set.
 */
package app.backup

import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import card.reader.EdyCardReader
import net.drarera.cardadmin.model.use_history.Card
import net.drarera.cardadmin.model.use_history.Point
import net.drarera.cardadmin.model.use_history.UsageRecord
import net.drarera.cardadmin.model.use_history.copy

abstract class CardHistoryRepository {

	@Transaction
	open suspend fun syncUsage(card: Card, usageRecords: List<UsageRecord>, points: List<Point>) {
		val cardId = findOrRegisterCard(card)
		applyUsageBalances(cardId, card.cardType, usageRecords)
		insertPoints(cardId, points)
	}

	/**
	 * Returns the stored row id after overwriting that card's fields when its IDm is already
	 * known; otherwise returns the id Room assigns on insert.
	 */
	suspend fun findOrRegisterCard(card: Card): Long {
		val dbCard = findCardByIdm(card.IDm)
		return if (dbCard == null) {
			insertCard(card)
		} else {
			updateCard(card.copy(id = dbCard.id))
			dbCard.id
		}
	}

	suspend fun applyUsageBalances(cardId: Long, type: Int, usageRecords: List<UsageRecord>) {
		if (usageRecords.isEmpty()) return
		val list = ArrayList(usageRecords)

		// For type-0 cards only the first record can have its amount derived; later records keep
		// the amounts they came with.
		if (type == 0) {
			val first = list[0]
			// Int.MIN_VALUE marks an amount not yet known; derive it from an earlier record's balance
			if (first.cost == Int.MIN_VALUE) {
				val prev = fetchPreviousRecord(first.number - 1, cardId)
				if (prev != null) {
					setBalance(list, first, prev)
				} else if (needsSecondLookup(first.terminalCode, first.processCode)) {
					val prevTwoBack = fetchPreviousRecord(first.number - 2, cardId)
					if (prevTwoBack != null) setBalance(list, first, prevTwoBack)
				}
			}
		}

		// A record is skipped when a row with the same card, number, year, month and date already
		// exists, so syncing the same reading again adds no duplicates.
		list.map { it.copy(cardId = cardId) }
			.forEach { if (findUsageRecord(it.cardId, it.number, it.year, it.month, it.date) == null) insertUsageRecord(it) }
	}

	private fun setBalance(list: MutableList<UsageRecord>, current: UsageRecord, prev: UsageRecord) {
		// A balance drop is a payment and a rise is a charge. With prev 1000 and current 800,
		// cost is 200 and charge 0. With prev 500 and current 1500, cost is 0 and charge 1000.
		val costCandidate = prev.balance - current.balance
		list[0] = current.copy(
			cost = if (costCandidate < 0) 0 else prev.balance - current.balance,
			charge = if (costCandidate < 0) -costCandidate else 0
		)
	}

	suspend fun insertPoints(cardId: Long, points: List<Point>) {
		val list = ArrayList(points.map { it.copy(cardId = cardId) })
		// Old points are cleared before the new list goes in, so the stored points match the
		// latest reading; an empty list leaves the card with none.
		deletePoints(cardId)
		insertPointList(list)
	}

	@Query("select * from cards where IDm = ? limit 1")
	abstract suspend fun findCardByIdm(idm: String?): Card?

	@Insert
	abstract suspend fun insertCard(card: Card): Long

	@Update
	abstract suspend fun updateCard(card: Card)

	@Query("select * from useHistory where cardId = ? and number = ? and year = ? and month = ? and date = ? limit 1")
	abstract suspend fun findUsageRecord(cardId: Long, number: Int, year: Int, month: Int, date: Int): UsageRecord?

	@Insert
	abstract suspend fun insertUsageRecord(record: UsageRecord)

	abstract suspend fun deletePoints(cardId: Long)

	@Insert
	abstract suspend fun insertPointList(points: List<Point>)

	abstract suspend fun fetchPreviousRecord(number: Int, cardId: Long): UsageRecord?

	companion object {
		// records of this kind are compared with the one two numbers back
		fun needsSecondLookup(terminalCode: Int, processCode: Int): Boolean =
			EdyCardReader.stationDetailType(terminalCode, processCode) == 4 || processCode == 23
	}
}
