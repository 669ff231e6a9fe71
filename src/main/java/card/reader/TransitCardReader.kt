package card.reader

import android.nfc.tech.NfcF
import cardreader.CardBlockData
import felica.FelicaCardReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Calendar
import net.drarera.cardadmin.card_reader.CardInfo
import net.drarera.cardadmin.model.use_history.Card
import net.drarera.cardadmin.model.use_history.UsageRecord

/**
 * The transit IC card reader (card type 0). Its history is service 0x090F, 20 blocks, block 0 the
 * newest. Each 16-byte block: 0 terminal type, 1 process type, 3 entry/exit kind, 4-5 date (7 bits
 * year from 2000, 4 bits month, 5 bits day), 6-9 stations (train: entry line, entry station, exit
 * line, exit station; bus: line and stop, 16 bits each; shop: time), 10-11 balance little-endian,
 * 13-14 serial number, 15 regions (entry bits 7-6, exit bits 5-4).
 */
class TransitCardReader : CardDataSource {

    companion object {
        // Reads one block with Read Without Encryption (0x06) and returns its 16 data bytes
        @JvmStatic
        @Throws(IOException::class)
        fun readBlock(tag: NfcF, idm: ByteArray, service: Int, block: Int): ByteArray {
            val baos = ByteArrayOutputStream()
            baos.write(0x00) // 長さ(後で設定)
            baos.write(0x06) // コマンドコード
            baos.write(idm)
            baos.write(0x01)
            // The service code goes low byte first
            baos.write(service and 0xff)
            baos.write(service shr 8)
            baos.write(0x01)
            baos.write(0x80)
            baos.write(block)
            val msg = baos.toByteArray()
            msg[0] = msg.size.toByte()
            return FelicaCardReader.shared.parseBlockResponse(tag.transceive(msg))
        }

        // A read card as the readers give it: IDm in lowercase hex, read today, no name yet
        @JvmStatic
        fun newCard(uid: FirstCardInfo, cardType: Int, balance: Int): Card {
            val cal = Calendar.getInstance()
            val sb = StringBuilder()
            for (b in uid.IDm) {
                sb.append(String.format("%02x", b))
            }
            return Card(
                0L,
                sb.toString(),
                cardType,
                "no name",
                -1,
                balance,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH),
                Int.MAX_VALUE
            )
        }
    }

    @Throws(IOException::class)
    override fun readBlocks(tag: NfcF, idm: ByteArray): CardBlockData {
        val data = ArrayList<ByteArray>()
        // 古い履歴から順に読む
        for (i in 19 downTo 0) {
            data.add(readBlock(tag, idm, 0x090F, i))
        }
        return CardBlockData(data, ArrayList())
    }

    override suspend fun parseUsageRecord(b: ByteArray): UsageRecord? {
        // A zero terminal type marks an empty history slot
        if (b[0].toInt() == 0) {
            return null
        }
        val terminal = b[0].toInt() and 0xff
        val process = b[1].toInt() and 0xff
        val dt = ((b[4].toInt() and 0xff) shl 8) or (b[5].toInt() and 0xff)
        val yy = (dt shr 9) + 2000
        val mm = (dt shr 5) and 0xf
        val dd = dt and 0x1f
        var hour: Int? = null
        var minute: Int? = null
        var entryRegion: Int? = null
        var entryLine: Int? = null
        var entryStation: Int? = null
        var exitRegion: Int? = null
        var exitLine: Int? = null
        var exitStation: Int? = null
        when (EdyCardReader.historyKind(terminal, process)) {
            EdyCardReader.HistoryKind.TRAIN -> {
                entryRegion = (b[15].toInt() and 0xff) shr 6
                entryLine = b[6].toInt() and 0xff
                entryStation = b[7].toInt() and 0xff
                exitRegion = (b[15].toInt() and 0xff) shr 4 and 0x3
                exitLine = b[8].toInt() and 0xff
                exitStation = b[9].toInt() and 0xff
            }
            EdyCardReader.HistoryKind.BUS -> {
                exitLine = ((b[6].toInt() and 0xff) shl 8) or (b[7].toInt() and 0xff)
                exitStation = ((b[8].toInt() and 0xff) shl 8) or (b[9].toInt() and 0xff)
            }
            EdyCardReader.HistoryKind.SHOP -> {
                // 5 bits hour, 6 bits minute, 5 bits seconds/2
                hour = (b[6].toInt() and 0xff) shr 3
                minute = ((b[6].toInt() and 0x07) shl 3) or ((b[7].toInt() and 0xff) shr 5)
            }
        }
        val balance = (b[10].toInt() and 0xff) or ((b[11].toInt() and 0xff) shl 8)
        val number = ((b[13].toInt() and 0xff) shl 8) or (b[14].toInt() and 0xff)
        // The block holds no amount; Int.MIN_VALUE marks it unknown until a balance before it is
        // known
        return UsageRecord(
            0L, b, -1L, terminal, process, yy, mm, dd, hour, minute,
            entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation,
            balance, Int.MIN_VALUE, Int.MIN_VALUE, number, null
        )
    }

    override suspend fun buildCardInfo(uid: FirstCardInfo, db: CardBlockData): CardInfo {
        val records = ArrayList<UsageRecord>()
        for (block in db.historyBlocks) {
            val rec = parseUsageRecord(block) ?: continue
            val prev = records.lastOrNull()
            if (prev == null) {
                records.add(rec)
            } else {
                // The amount is the change from the balance of the record before: a drop is a
                // cost, a rise a charge
                val diff = prev.balance - rec.balance
                records.add(rec.copy(cost = if (diff > 0) diff else 0, charge = if (diff < 0) -diff else 0))
            }
        }
        val card = newCard(uid, 0, records.lastOrNull()?.balance ?: 0)
        return CardInfo(card, records, ArrayList())
    }
}
