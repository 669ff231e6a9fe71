/*
 * Deletes one card and its related history and point rows in a single Room transaction, and
 * returns the card's detail as it was before removal.
 */
package app.backup

import androidx.room.Query
import androidx.room.Transaction

abstract class CardDetailLoader {

	companion object {
		// Java form of deleteCard's transaction body, for the impl's transaction lambda.
		@JvmStatic
		suspend fun deleteCardBody(loader: CardDetailLoader, id: Long) = (loader as CardDetailLoader_Impl).deleteCardBody(id) as DeletedCard?
	}

	@Transaction
	open suspend fun deleteCard(id: Long): DeletedCard? {
		// Read before any delete so the record can still be returned; null when no card has this
		// id.
		val card = findCardDetail(id)
		deleteHistory(id)
		deletePoints(id)
		deleteCardEntry(id)
		return card
	}

	@Transaction
	@Query("select * from cards where id=? order by id asc")
	abstract suspend fun findCardDetail(id: Long): DeletedCard?

	abstract suspend fun deleteHistory(id: Long)

	abstract suspend fun deletePoints(id: Long)

	abstract suspend fun deleteCardEntry(id: Long)
}
