/*
 * Loads one usage record together with its card and refreshes the record through UsageRecordHelper
 * using the card's type. It then emits the result into the LiveData builder that DetailViewModel
 * creates for each usage id.
 */
package app.detail.mail

import android.app.Application
import androidx.lifecycle.LiveDataScope
import app.backup.UsageRecordWithCard
import app.cardadmin.station.loadUsageRecordWithCard
import app.cardadmin.ui.UsageRecordHelper

class LoadUsageRecordTask(
    private val viewModel: DetailViewModel,
    private val usageId: Long,
    private val application: Application,
) {
    suspend fun run(scope: LiveDataScope<UsageRecordWithCard>) {
        // An unknown id emits nothing, so usageRecordLiveData gets no new value and the
        // previous-record lookup is not triggered.
        val usageRecordWithCard = viewModel.repository.loadUsageRecordWithCard(usageId) ?: return
        val cardType = usageRecordWithCard.card.cardType
        val updated = UsageRecordHelper.updateRecord(
            application,
            cardType,
            usageRecordWithCard.usageRecord
        )
        val result = UsageRecordWithCard(updated, usageRecordWithCard.card)
        scope.emit(result)
    }
}
