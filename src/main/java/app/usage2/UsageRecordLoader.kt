package app.usage2

import app.cardadmin.ui.UsageRecordHelper
import app.usage.RecordViewer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.drarera.cardadmin.model.use_history.UsageRecord

suspend fun loadUsageRecord(
    state: HistoryState,
    idx: Int,
    usageRecordViewer: RecordViewer
) {
    // Throws if the entry at idx is not a UsageRecord; the updated record is cast the same way.
    val record = state.items[idx] as UsageRecord
    val updated = withContext(Dispatchers.IO) {
        UsageRecordHelper.updateRecord(state.context, state.position, record)
    }
    usageRecordViewer.show(state.context, updated as UsageRecord, null)
}
