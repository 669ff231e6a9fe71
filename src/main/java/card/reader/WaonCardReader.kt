package card.reader

import android.nfc.tech.NfcF
import cardreader.CardBlockData
import java.io.IOException
import net.drarera.cardadmin.card_reader.CardInfo
import net.drarera.cardadmin.model.use_history.Point
import net.drarera.cardadmin.model.use_history.UsageRecord

/**
 * The WAON reader (card type 0x20000). Its history is service 0x680B, blocks 0-5: three records of
 * two blocks, kept as a ring, so they are put in order by serial number. A record's first block
 * holds the terminal in bytes 0-12, the process type in byte 13 and the serial number in bytes
 * 14-15; its second block packs, from its top bit: year from 2005 (5 bits), month (4), day (5),
 * hour (5), minute (6), balance (18), payment (18) and charge (17). The points are service 0x684B,
 * block 0: two 5-byte entries of 24-bit points and a 16-bit expiry date as nanaco has them.
 */
class WaonCardReader : CardDataSource {

    // n bits of b from bit from, counted from the top bit of b[0]
    private fun bits(b: ByteArray, from: Int, n: Int): Int {
        var v = 0
        for (i in from until from + n) {
            v = (v shl 1) or ((b[i shr 3].toInt() shr (7 - (i and 7))) and 1)
        }
        return v
    }

    @Throws(IOException::class)
    override fun readBlocks(tag: NfcF, idm: ByteArray): CardBlockData {
        val data = ArrayList<ByteArray>()
        for (i in 0 until 6 step 2) {
            data.add(TransitCardReader.readBlock(tag, idm, 0x680B, i) + TransitCardReader.readBlock(tag, idm, 0x680B, i + 1))
        }
        val points = ArrayList<ByteArray>()
        points.add(TransitCardReader.readBlock(tag, idm, 0x684B, 0))
        return CardBlockData(data, points)
    }

    override suspend fun parseUsageRecord(b: ByteArray): UsageRecord? {
        // A zero process type marks an empty slot
        if (b[13].toInt() == 0) {
            return null
        }
        val ss = (b[13].toInt() and 0xff) or (0x02 shl 16)
        val number = ((b[14].toInt() and 0xff) shl 8) or (b[15].toInt() and 0xff)
        val t = b.copyOfRange(16, 32)
        return UsageRecord(
            0L, b, -1L, -1, ss,
            bits(t, 0, 5) + 2005, bits(t, 5, 4), bits(t, 9, 5), bits(t, 14, 5), bits(t, 19, 6),
            null, null, null, null, null, null,
            bits(t, 25, 18), bits(t, 43, 18), bits(t, 61, 17), number, null
        )
    }

    override suspend fun buildCardInfo(uid: FirstCardInfo, db: CardBlockData): CardInfo {
        val records = ArrayList<UsageRecord>()
        for (block in db.historyBlocks) {
            parseUsageRecord(block)?.let { records.add(it) }
        }
        // 連番の順に並べる
        records.sortBy { it.number }
        val points = ArrayList<Point>()
        for (block in db.pointBlocks) {
            for (ob in 0..5 step 5) {
                val p = bits(block, ob * 8, 24)
                if (p == 0) continue
                points.add(Point(0L, -1L, 2000 + bits(block, ob * 8 + 24, 7), bits(block, ob * 8 + 31, 4), bits(block, ob * 8 + 35, 5), p))
            }
        }
        val card = TransitCardReader.newCard(uid, 131072, records.lastOrNull()?.balance ?: 0)
        return CardInfo(card, records, points)
    }
}
