/*
 * Calls TrainDetailViewHolder's static text builders on UsageRecords made by record(). That helper
 * fixes the date, the entry stations and the operator, line and station names, and varies
 * terminal, process, cost, charge and raw byte 3.
 */
package net.drarera.cardadmin.records

import android.app.Application
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import app.detail.mail.TrainDetailViewHolder
import net.drarera.cardadmin.R
import net.drarera.cardadmin.model.use_history.UsageRecord
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The rules of the transit detail text: amounts and the pass notes.
@RunWith(RobolectricTestRunner::class)
class RecordTextTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun record(terminal: Int, process: Int, cost: Int, charge: Int, raw3: Int = 0) =
        UsageRecord(1L, byteArrayOf(22, 1, 0, raw3.toByte()), 1L, terminal, process, 2025, 3, 18, null, null,
            0, 1, 1, null, null, null, 1000, cost, charge, 18, null, "JR東日本", "東海道本線", "東京")

    @Test
    fun costTextByAmountKind() {
        // A cost of Int.MIN_VALUE marks an unknown amount. That text carries one
        // ForegroundColorSpan in the warning colour, hence the cast to Spanned.
        val unknown = TrainDetailViewHolder.buildCostText(app, record(22, 1, Int.MIN_VALUE, 0)) as Spanned
        assertEquals("金額不明\n", unknown.toString())
        val span = unknown.getSpans(0, unknown.length, ForegroundColorSpan::class.java).single()
        assertEquals(ContextCompat.getColor(app, R.color.colorWarningText), span.foregroundColor)
        // With terminal 8, process 7 labels the charge as a new issue and process 2 as a charge.
        // With terminal 22, the cost is shown as a plain amount.
        assertEquals("新規発行 500円\n", TrainDetailViewHolder.buildCostText(app, record(8, 7, 0, 500)).toString())
        assertEquals("チャージ 2000円\n", TrainDetailViewHolder.buildCostText(app, record(8, 2, 0, 2000)).toString())
        assertEquals("金額 170円\n", TrainDetailViewHolder.buildCostText(app, record(22, 1, 170, 0)).toString())
    }

    @Test
    fun singleStationWithPassNote() {
        // a ticket machine record names one station; raw byte 3 = 3 adds the entry-by-pass note
        val text = TrainDetailViewHolder.stationDetailText(app, record(8, 3, 0, 0, raw3 = 3)).toString()
        // The station line and the note each end with a newline, and one more newline closes the
        // block.
        assertEquals("JR東日本 東海道本線 東京\n定期券で入場\n\n", text)
    }
}
