package app.cards

import android.content.Context
import card.reader.EdyCardReader
import net.drarera.cardadmin.R
import net.drarera.cardadmin.model.use_history.UsageRecord

/** Texts about a card's records that the CSV export writes. */
object CardInfoHelper {
    // What a record was: the process name of a transit record (card type 0), charge or payment for
    // the other cards
    @JvmStatic
    fun getUsageText(context: Context, cardType: Int, usageRecord: UsageRecord): String {
        if (cardType == 0) return EdyCardReader.processName(context, usageRecord)
        return context.getString(if (usageRecord.charge > 0) R.string.proc_charge else R.string.proc_purchase)
    }
}
