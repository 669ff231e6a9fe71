package card.reader

import android.content.Context
import android.nfc.tech.NfcF
import cardreader.CardBlockData
import java.io.IOException
import java.nio.charset.Charset
import java.util.GregorianCalendar
import net.drarera.cardadmin.R
import net.drarera.cardadmin.card_reader.CardInfo
import net.drarera.cardadmin.model.use_history.UsageRecord

/**
 * The Edy reader (card type 0x30000), and the rules on transit process codes that the screens
 * share. Edy's history is service 0x170F, 6 blocks, block 0 the newest: byte 0 process type, 1-3
 * serial number, 4-7 days since 2000-01-01 (top 15 bits) and seconds of the day (low 17 bits),
 * 8-11 amount, 12-15 balance, all big-endian. The balance is service 0x1317, block 0, bytes 0-3
 * little-endian. Edy has no points.
 */
class EdyCardReader : CardDataSource {

    // 0: train, 1: bus, 2: shop, as ProcessCodeMapper.ordinalOf numbers them
    enum class HistoryKind { TRAIN, BUS, SHOP }

    companion object {
        // The kind of a transit record; other cards' codes (above 0xFFFF) are shop records
        @JvmStatic
        fun historyKind(terminalCode: Int, processCode: Int): HistoryKind {
            if ((processCode and 0xFFFF.inv()) != 0) return HistoryKind.SHOP
            if (terminalCode == 199 || terminalCode == 200 || processCode in listOf(70, 72, 73, 74, 75, 198, 203)) {
                return HistoryKind.SHOP
            }
            if (terminalCode == 5 || processCode in listOf(12, 13, 15, 27, 29, 31, 35)) {
                return HistoryKind.BUS
            }
            return HistoryKind.TRAIN
        }

        // The stations a train record names: 4 entry and exit, 3 one station, 2 one station when
        // it is known, 0 none
        @JvmStatic
        fun stationDetailType(terminalCode: Int, processCode: Int): Int {
            if (historyKind(terminalCode, processCode) != HistoryKind.TRAIN) return 0
            if (processCode in listOf(1, 4, 5, 6, 19, 132, 133) || terminalCode in listOf(22, 23, 29, 35)) return 4
            if (terminalCode == 4 || terminalCode == 27) return 2
            return 3
        }

        // Edy's charge process codes
        @JvmStatic
        fun edyChargeCodes(): List<Int> {
            return listOf(196610, 196612, 196616) // 10進数
        }

        // Transit charge process codes: charge, new card, auto charges, bus charge, bonus and
        // register charges
        @JvmStatic
        fun transitChargeCodes(): List<Int> {
            return listOf(2, 7, 20, 21, 31, 72, 73)
        }

        // The name of a transit record's process code
        @JvmStatic
        fun processName(context: Context, usageRecord: UsageRecord): String {
            return context.getString(
                when (usageRecord.processCode) {
                    1 -> R.string.proc_fare_payment
                    2 -> R.string.proc_charge
                    3 -> R.string.proc_ticket_purchase
                    4, 5, 132, 133 -> R.string.proc_adjustment
                    6 -> R.string.proc_window_exit
                    7 -> R.string.proc_new_card
                    8 -> R.string.proc_deduction
                    13, 15, 29 -> R.string.proc_bus
                    17 -> R.string.proc_reissue
                    19 -> R.string.proc_shinkansen
                    20, 21 -> R.string.proc_auto_charge
                    31 -> R.string.proc_bus_charge
                    35 -> R.string.proc_bus_ticket_purchase
                    70, 198 -> R.string.proc_purchase
                    72 -> R.string.proc_bonus_charge
                    73 -> R.string.proc_register_charge
                    74 -> R.string.proc_purchase_cancel
                    75, 203 -> R.string.proc_purchase_on_entry
                    else -> R.string.proc_others
                }
            )
        }

        // A CSV field: quoted, with inner quotes doubled
        @JvmStatic
        fun csvQuote(text: String): String {
            return "\"" + text.replace("\"", "\"\"") + "\""
        }

        // The character set of the CSV file
        @JvmStatic
        fun csvCharset(context: Context): Charset {
            return Charset.forName(context.getString(R.string.csv_charset))
        }

        // The category column of a record in the CSV file: charge, or train, bus or shop
        @JvmStatic
        fun csvCategory(context: Context, cardType: Int, usageRecord: UsageRecord): String {
            val p = usageRecord.processCode
            val text = if (p in transitChargeCodes() || p in edyChargeCodes() || (cardType != 0 && usageRecord.charge > 0 && usageRecord.cost <= 0)) {
                context.getString(R.string.csv_category_charge)
            } else {
                when (historyKind(usageRecord.terminalCode, p)) {
                    HistoryKind.TRAIN -> context.getString(R.string.csv_category_train)
                    HistoryKind.BUS -> context.getString(R.string.csv_category_bus)
                    HistoryKind.SHOP -> context.getString(R.string.csv_category_shop)
                }
            }
            return csvQuote(text)
        }
    }

    @Throws(IOException::class)
    override fun readBlocks(tag: NfcF, idm: ByteArray): CardBlockData {
        val data = ArrayList<ByteArray>()
        for (i in 5 downTo 0) {
            data.add(TransitCardReader.readBlock(tag, idm, 0x170F, i))
        }
        // 残高
        val bal = ArrayList<ByteArray>()
        bal.add(TransitCardReader.readBlock(tag, idm, 0x1317, 0))
        return CardBlockData(data, bal)
    }

    override suspend fun parseUsageRecord(b: ByteArray): UsageRecord? {
        // A zero process type marks an empty slot
        if (b[0].toInt() == 0) {
            return null
        }
        val ss = (b[0].toInt() and 0xff) or (0x03 shl 16)
        val number = ((b[1].toInt() and 0xff) shl 16) or ((b[2].toInt() and 0xff) shl 8) or (b[3].toInt() and 0xff)
        val dt = ((b[4].toInt() and 0xff) shl 24) or ((b[5].toInt() and 0xff) shl 16) or
                ((b[6].toInt() and 0xff) shl 8) or (b[7].toInt() and 0xff)
        val amount = ((b[8].toInt() and 0xff) shl 24) or ((b[9].toInt() and 0xff) shl 16) or
                ((b[10].toInt() and 0xff) shl 8) or (b[11].toInt() and 0xff)
        val balance = ((b[12].toInt() and 0xff) shl 24) or ((b[13].toInt() and 0xff) shl 16) or
                ((b[14].toInt() and 0xff) shl 8) or (b[15].toInt() and 0xff)
        val cal = GregorianCalendar(2000, 0, 1)
        cal.add(GregorianCalendar.DATE, dt ushr 17)
        val sec = dt and 0x1ffff
        // Charges and gifts add to the balance; everything else is paid from it
        val charge = if (ss in edyChargeCodes()) amount else 0
        return UsageRecord(
            0L, b, -1L, -1, ss,
            cal.get(GregorianCalendar.YEAR), cal.get(GregorianCalendar.MONTH) + 1, cal.get(GregorianCalendar.DAY_OF_MONTH),
            sec / 3600, sec % 3600 / 60,
            null, null, null, null, null, null,
            balance, amount - charge, charge, number, null
        )
    }

    override suspend fun buildCardInfo(uid: FirstCardInfo, db: CardBlockData): CardInfo {
        val records = ArrayList<UsageRecord>()
        for (block in db.historyBlocks) {
            parseUsageRecord(block)?.let { records.add(it) }
        }
        var balance = records.lastOrNull()?.balance ?: 0
        for (block in db.pointBlocks) {
            balance = (block[0].toInt() and 0xff) or ((block[1].toInt() and 0xff) shl 8) or
                    ((block[2].toInt() and 0xff) shl 16) or ((block[3].toInt() and 0xff) shl 24)
        }
        val card = TransitCardReader.newCard(uid, 196608, balance)
        return CardInfo(card, records, ArrayList())
    }
}
