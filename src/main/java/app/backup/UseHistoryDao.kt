package app.backup

import net.drarera.cardadmin.model.use_history.UsageRecord

/**
 * The usage-record reads of ListenerHolder, the database's useHistory DAO.
 */
interface UseHistoryDao {
    // every record by date, then card and number
    suspend fun getAllOrdered(): List<UsageRecord>
}
