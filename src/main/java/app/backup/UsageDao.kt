package app.backup

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.core.view.ViewCompat
import androidx.room.util.appendPlaceholders as roomAppendPlaceholders
import coroutineimpl.ContinuationBase
import net.drarera.cardadmin.model.use_history.UsageRecord

/**
 * The usage-record DAO (impl UsageDao_Impl). Its companion holds the library statics that
 * the files call on this class.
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

    companion object {
        // androidx.room.util.StringUtil.appendPlaceholders
        @JvmStatic
        fun appendPlaceholders(builder: StringBuilder, count: Int) = roomAppendPlaceholders(builder, count)

        // androidx.core.text inSpans: appends text covered by span
        @JvmStatic
        fun appendWithSpan(builder: SpannableStringBuilder, text: CharSequence, span: Any): SpannableStringBuilder {
            val start = builder.length
            builder.append(text)
            builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            return builder
        }

        // androidx.core.view.ViewCompat padding
        @JvmStatic
        fun getPaddingStart(view: View) = ViewCompat.getPaddingStart(view)

        @JvmStatic
        fun getPaddingEnd(view: View) = ViewCompat.getPaddingEnd(view)

        @JvmStatic
        fun setPaddingRelative(view: View, start: Int, top: Int, end: Int, bottom: Int) =
            ViewCompat.setPaddingRelative(view, start, top, end, bottom)
    }
}
