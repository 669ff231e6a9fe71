package app.backup

import net.drarera.cardadmin.model.use_history.Card

/**
 * The card DAO; MultiHolder implements it for the database.
 */
interface CardDao {
    // every card in display order
    suspend fun observeCards(): List<Card>

    suspend fun getAll(): List<Card>

    suspend fun getCardsByName(name: String): List<Card>

    suspend fun update(card: Card)
}
