package app.cardadmin.station

import android.os.CancellationSignal
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import app.backup.CardLoader
import app.backup.MultiHolder
import net.drarera.cardadmin.model.use_history.Card
import query.RoomSqlQueryFactory

/**
 * The repository's card reads for the chart, over the card DAO.
 */
class CardListLoader(private val cardDao: MultiHolder) {
    // every card in display order, read again when the cards table changes
    @Suppress("UNCHECKED_CAST")
    fun loadCardsInDisplayOrder(): LiveData<List<Card>> {
        val query = RoomSqlQueryFactory.acquire("select * from cards order by displayOrder asc, id asc", 0)
        // kind 6 keeps the query for each reload and releases it in finalize
        return cardDao.database.invalidationTracker.createLiveData(arrayOf("cards"), CardLoader(cardDao, query, 6)) as LiveData<List<Card>>
    }

    // every card in id order
    @Suppress("UNCHECKED_CAST")
    suspend fun loadCardsById(): List<Card> {
        val query = RoomSqlQueryFactory.acquire("select * from cards order by id", 0)
        return CoroutinesRoom.execute(cardDao.database, false, CancellationSignal(), CardLoader(cardDao, query, 4)) as List<Card>
    }
}
