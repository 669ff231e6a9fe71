/*
 * Loads the usage record on the IO dispatcher, then shows it with its card through the record
 * viewer.
 */
package app.chart

import app.backup.UsageRecordWithCard
import app.usage.RecordViewer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.drarera.cardadmin.model.use_history.UsageRecord

suspend fun showUsageRecordJob(recordViewer: RecordViewer, usageRecordPresenter: UsageRecordPresenter, usageRecordWithCard: UsageRecordWithCard) {
    // The load runs off the caller's thread; the result is cast to UsageRecord?, so a null result
    // still reaches show.
    val record = withContext(Dispatchers.IO) {
        loadUsageRecordJob(usageRecordPresenter, usageRecordWithCard)
    } as UsageRecord?
    recordViewer.show(
        usageRecordPresenter.getApp(),
        record,
        usageRecordWithCard.card
    )
}
