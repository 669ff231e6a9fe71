package app.backup

import android.content.Context
import coroutineimpl.ContinuationBase
import net.drarera.cardadmin.model.use_history.UsageRecord

/**
 * The usage-record DAO (impl UsageDao_Impl).
 */
abstract class UsageDao {

    // Inserts one record in a transaction.
    abstract fun insertRecord(usageRecord: UsageRecord, continuation: ContinuationBase): Any?

    // The record of a card with the given number, or null.
    abstract fun findByCardAndNumber(number: Int, cardId: Long, continuation: ContinuationBase): Any?

    // Refreshes what is derived from the history after a restore; this schema keeps no such data.
    open suspend fun tryCreateCountData(context: Context) {}

    // The record fix-up passes that the continuations of this class re-enter; nothing starts them.
    open suspend fun lookupCards(reader: Any?, records: Any?) {}

    open suspend fun queryCards() {}

    open suspend fun loadAll() {}

    open suspend fun updateRecords() {}

    open suspend fun replaceRecords() {}

    open suspend fun loadUsageRecords() {}

    open suspend fun queryUsageRecords() {}

    open suspend fun restoreCards() {}

    open suspend fun restoreDbInfo() {}

    open suspend fun restorePoints() {}

    open suspend fun restoreUsageHistory() {}
}
