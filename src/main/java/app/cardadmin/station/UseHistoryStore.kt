package app.cardadmin.station

import app.backup.DeletedCard
import net.drarera.cardadmin.db.use_history.BackupData
import net.drarera.cardadmin.model.use_history.Card
import net.drarera.cardadmin.model.use_history.Point
import net.drarera.cardadmin.model.use_history.UsageRecord

/**
 * The repository's suspending calls; UseHistoryRepository implements them in Java.
 */
interface UseHistoryStore {
    suspend fun findCardById(id: Long): Card?

    // the card with its usage records and points, in one transaction
    suspend fun saveUsage(card: Card, usageRecords: List<UsageRecord>, points: List<Point>)

    // deletes the card with its records and points, and returns them for an undo
    suspend fun deleteCard(id: Long): DeletedCard

    // replaces the database with the backup (overwrite) or merges it in; returns the former contents
    suspend fun restore(data: BackupData, overwrite: Boolean): BackupData

    suspend fun loadBackupData(): BackupData
}
