/*
 * Updates a usage record through UsageRecordHelper, passing the presenter's app and the card type
 * of the record's card.
 */
package app.chart

import app.backup.UsageRecordWithCard
import app.cardadmin.ui.UsageRecordHelper

suspend fun loadUsageRecordJob(usageRecordPresenter: UsageRecordPresenter, usageRecordWithCard: UsageRecordWithCard): Any? {
    return UsageRecordHelper.updateRecord(usageRecordPresenter.getApp(), usageRecordWithCard.card.cardType, usageRecordWithCard.usageRecord)
}
