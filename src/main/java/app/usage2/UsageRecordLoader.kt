/*
 * Refreshes the usage record at a list position and then shows the result in the viewer.
 */
package app.usage2

import app.cardadmin.ui.UsageRecordHelper
import app.usage.RecordViewer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.drarera.cardadmin.model.use_history.UsageRecord

suspend fun loadUsageRecord(
    adapter: NewCardRecordAdapter,
    idx: Int,
    usageRecordViewer: RecordViewer
) {
    // Throws if the entry at idx is not a UsageRecord.
    val record = adapter.items[idx] as UsageRecord
    // The update runs on the IO dispatcher, and show runs back on the caller's context after it
    // completes.
    val updated = withContext(Dispatchers.IO) {
        UsageRecordHelper.updateRecord(adapter.context, adapter.cardType, record)
    }
    usageRecordViewer.show(adapter.context, updated, null)
}
