/*
 * Backs the usage detail screen and its mail action. Setting usageIdLiveData drives
 * usageRecordLiveData through LoadUsageRecordTask, and each emitted record in turn drives
 * prevUsageRecordLiveData, so every id change reloads both. buildMailIntent and buildMailBody read
 * the repository directly instead of these LiveData values. They therefore work for any usage id
 * and card type passed in, whatever the screen currently shows.
 */
package app.detail.mail

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.backup.CoroutineUtils
import app.backup.UsageRecordWithCard
import app.cardadmin.station.UseHistoryRepository
import app.cardadmin.station.loadUseRecord
import app.cardadmin.station.loadUseRecordPre
import net.drarera.cardadmin.R
import net.drarera.cardadmin.model.use_history.UsageRecord

class DetailViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Shared with LoadUsageRecordTask, which reads records through it. Both LiveData chains and
     * the mail builders use this one instance.
     */
    val repository: UseHistoryRepository = UseHistoryRepository(app)

    /**
     * Input of the chain. Nothing loads until a value is set, and every set, even of the same id,
     * starts a new load.
     */
    val usageIdLiveData: MutableLiveData<Long> = MutableLiveData()

    /**
     * Each new usage id replaces the record source, and the previous record follows the latest record
     * in turn.
     */
    @JvmField
    val usageRecordLiveData: LiveData<UsageRecordWithCard> =
        usageIdLiveData.switchMap { id -> liveData { LoadUsageRecordTask(this@DetailViewModel, id, app).run(this) } }

    // The record before the shown one (its number minus one), for bindPrevUsageRecord
    @JvmField
    val prevUsageRecordLiveData: LiveData<UsageRecord?> =
        usageRecordLiveData.switchMap { liveData { emit(repository.loadUseRecordPre(it.usageRecord.number, it.usageRecord.cardId)) } }

    var cardTypeCode: Int? = null

    /**
     * Builds a mailto SENDTO intent addressed to the single configured address. The intent is
     * still returned when buildMailBody yields an empty body.
     */
    suspend fun buildMailIntent(context: Context, cardType: Int, usageId: Long): Intent {
        val mailAddress: String = context.getString(R.string.detail_mail_address)
        val mailTitle: String = context.getString(R.string.detail_mail_title)
        val mailBody: String = buildMailBody(context, cardType, usageId)

        val intent = Intent(Intent.ACTION_SENDTO)
        intent.setData(Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailAddress))
        intent.putExtra(Intent.EXTRA_SUBJECT, mailTitle)
        intent.putExtra(Intent.EXTRA_TEXT, mailBody)
        return intent
    }

    /**
     * Loads the record by id and formats its raw data. A missing record returns an empty string
     * before any formatting happens.
     */
    suspend fun buildMailBody(context: Context, cardType: Int, usageId: Long): String {
        val usageRecord: UsageRecord = repository.loadUseRecord(usageId)
            ?: return ""
        val useData: String = CoroutineUtils.formatRawData(context, usageRecord.rawData, true)
        val useDataPre: String

        if (cardType == 0) {
            // train cards also include the previous record of the same card
            val recordPre: UsageRecord? =
                repository.loadUseRecordPre(usageRecord.number, usageRecord.cardId)
            // The first record of a card has no predecessor, so its slot in the template is filled
            // with an empty string.
            if (recordPre != null) {
                val pre = CoroutineUtils.formatRawData(context, recordPre.rawData, false)
                useDataPre = pre
            } else {
                useDataPre = ""
            }
        } else {
            useDataPre = ""
        }

        val body: String
        // Only code 0 uses both formatted strings. The three other listed codes each fill a
        // one-argument template with the current record. For example, cardType 0 with no previous
        // record yields the train template filled with useData and "".
        when (cardType) {
            0 -> {
                body = context.getString(
                    R.string.train_detail_mail_body_template,
                    useData,
                    useDataPre
                )
            }

            196608 -> {
                body = context.getString(R.string.edy_detail_mail_body_template, useData)
            }

            131072 -> {
                body = context.getString(R.string.waon_detail_mail_body_template, useData)
            }

            65536 -> {
                body = context.getString(R.string.nanaco_detail_mail_body_template, useData)
            }

            else -> {
                // Any unlisted card type gives an empty body, without the trailing newline.
                return ""
            }
        }
        // Each matched body gets exactly one newline appended here.
        return "$body\n"
    }
}
