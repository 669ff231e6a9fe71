package app.cardadmin.station

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import app.backup.CardOrUsageLoader
import app.backup.CardHistoryRepository_Impl
import app.backup.UsageRecordWithCard
import net.drarera.cardadmin.model.use_history.Card
import net.drarera.cardadmin.model.use_history.UsageRecord
import query.RoomSqlQueryFactory

// The repository's reads of one usage record, which the detail screen calls.

// The record with this id, or null
suspend fun UseHistoryRepository.loadUseRecord(id: Long): UsageRecord? {
    val dao = transactionDao as CardHistoryRepository_Impl
    val statement = RoomSqlQueryFactory.acquire("select * from useHistory where id = ? limit 1", 1)
    statement.bindLong(id, 1)
    return CoroutinesRoom.execute(dao.database, false, CancellationSignal(), CardOrUsageLoader(dao, statement, 1)) as UsageRecord?
}

// The card's record numbered just before this one, or null
suspend fun UseHistoryRepository.loadUseRecordPre(number: Int, cardId: Long): UsageRecord? =
    transactionDao.fetchPreviousRecord(number - 1, cardId)

// The record with this id and its card, or null
suspend fun UseHistoryRepository.loadUsageRecordWithCard(usageId: Long): UsageRecordWithCard? {
    val usageRecord = loadUseRecord(usageId) ?: return null
    val card = findCardById(usageRecord.cardId) ?: return null
    return UsageRecordWithCard(usageRecord, card)
}
