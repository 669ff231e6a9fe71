/*
 * Runs UseHistoryRepository against a Robolectric Room database. saveUsage stores a card with its
 * records and points, which are read back by IDm and by card id. deleteCard returns what it
 * removed, and saving that again restores it. CardOrderUpdateJob reorders the cards. After each
 * test the database is closed and INSTANCE cleared.
 */
package net.drarera.cardadmin.db

import androidx.test.core.app.ApplicationProvider
import app.cardadmin.station.CardOrderUpdateJob
import app.cardadmin.station.UseHistoryRepository
import kotlinx.coroutines.runBlocking
import net.drarera.cardadmin.db.use_history.UseHistoryDatabase
import net.drarera.cardadmin.model.use_history.Card
import net.drarera.cardadmin.model.use_history.Point
import net.drarera.cardadmin.model.use_history.UsageRecord
import net.drarera.cardadmin.model.use_history.copy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UseHistoryRepositoryTest {
    private val repository = UseHistoryRepository(ApplicationProvider.getApplicationContext())

    @After
    fun close() {
        repository.database.close()
        UseHistoryDatabase.INSTANCE = null
    }

    /**
     * Records differ only in number and balance; number is passed as the single raw byte and in
     * two further places.
     */
    private fun record(number: Int, balance: Int) = UsageRecord(
        0L, byteArrayOf(number.toByte()), 0L, 22, 1, 2024, 3, number, null, null,
        null, null, null, null, null, null, balance, 200, 0, number, null,
    )

    /**
     * Tests find the saved card by this IDm rather than by the 0 id passed here.
     */
    private val card = Card(0L, "0102030405060708", 0, "Suica", 0, 800, 2024, 3, 2, 0)

    @Test
    fun savedCardIsFoundByIdmWithRecordsAndPoints() = runBlocking {
        repository.saveUsage(card, listOf(record(1, 1000), record(2, 800)), listOf(Point(0L, 0L, 2024, 3, 2, 15)))

        val saved = repository.database.cardHistoryRepository().findCardByIdm(card.IDm)!!
        val detail = repository.database.cardDetailLoader().findCardDetail(saved.id)!!
        assertEquals("Suica", detail.card.name)
        // Records come back in the order saved, so the balances read 1000 then 800.
        assertEquals(listOf(1000, 800), detail.usageRecords.map { (it as UsageRecord).balance })
        assertEquals(listOf(15), detail.points.map { (it as Point).points })
    }

    @Test
    fun deletedCardComesBackOnUndo() = runBlocking {
        repository.saveUsage(card, listOf(record(1, 1000)), listOf(Point(0L, 0L, 2024, 3, 2, 15)))
        val id = repository.database.cardHistoryRepository().findCardByIdm(card.IDm)!!.id

        // deleteCard returns the card together with its records and points, which is all the undo
        // below passes back.
        val deleted = repository.deleteCard(id)
        assertNull(repository.findCardById(id))

        repository.saveUsage(deleted.card, deleted.usageRecords, deleted.points)
        // The restored card is looked up by IDm again, not by the old id.
        val restored = repository.database.cardHistoryRepository().findCardByIdm(card.IDm)!!
        val detail = repository.database.cardDetailLoader().findCardDetail(restored.id)!!
        assertEquals(1, detail.usageRecords.size)
        assertEquals(1, detail.points.size)
    }

    @Test
    fun movedCardsComeInDisplayOrder() = runBlocking {
        repository.saveUsage(card, emptyList<UsageRecord>(), emptyList<Point>())
        // A second card that differs only in IDm and name.
        repository.saveUsage(card.copy(IDm = "1112131415161718", name = "nanaco"), emptyList<UsageRecord>(), emptyList<Point>())

        // the card at position 1 is dragged to position 0
        CardOrderUpdateJob(repository, listOf(1, 0))()
        assertEquals(listOf("nanaco", "Suica"), repository.cardDao.observeCards().map { it.name })
    }
}
