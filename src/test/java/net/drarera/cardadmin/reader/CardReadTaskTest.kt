/*
 * Calls readCard directly on an NfcF handle for a FelicaCard tag built from the given systems, and
 * checks the CardLookupResult. For each supported card kind it checks the card row, the usage
 * records and the points; for an unknown system and a failed read it checks the error fields. read
 * blocks on the suspending readCard with runBlocking, while hex, blocks and bits turn readable
 * test text into 16-byte blocks.
 */
package net.drarera.cardadmin.reader

import android.content.Context
import android.nfc.tech.NfcF
import androidx.test.core.app.ApplicationProvider
import card.reader.CardLookupResult
import card.reader.readCard
import felica.standin.FelicaCard
import kotlinx.coroutines.runBlocking
import net.drarera.cardadmin.R
import net.drarera.cardadmin.model.use_history.Point
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardReadTaskTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val idm = hex("0114 0000 1234 5678")
    private val pmm = hex("1000 0000 0000 0000")

    /**
     * Parses each pair of hex digits into one byte, and values above 7F wrap to negative bytes.
     */
    private fun hex(s: String) = s.replace(" ", "").chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    /**
     * Returns exactly n blocks; the ones not given are 16 zero bytes.
     */
    private fun blocks(n: Int, vararg filled: String) = List(n) { if (it < filled.size) hex(filled[it]) else ByteArray(16) }

    private fun read(vararg systems: FelicaCard.System): CardLookupResult =
        runBlocking { readCard(context, NfcF.get(FelicaCard(idm, pmm, *systems).tag())) }

    // n-bit fields packed from the top bit, as a WAON record's second block holds them
    private fun bits(vararg f: Pair<Int, Int>): String {
        // Each value is written in binary and left-padded to its width. padStart never shortens,
        // so a value must fit in its n bits or every later field shifts.
        var s = f.joinToString("") { (v, n) -> Integer.toBinaryString(v).padStart(n, '0') }
        // This widens the bits to 128, one 16-byte block. For example, bits(20 to 5, 3 to 4)
        // starts 101000011, so the first byte is a1.
        s = s.padEnd(128, '0')
        // Writes lowercase two-digit hex per byte, which hex() parses as it does uppercase.
        return s.chunked(8).joinToString("") { "%02x".format(it.toInt(2)) }
    }

    @Test
    fun transitCard() {
        val r = read(
            FelicaCard.System(0x0003, mapOf(0x090F to blocks(20,
                // newest: gate exit from line 1 station 2 to line 3 station 4, balance 2800, #18
                "1601 0000 326E 0102 0304 F00A 0000 1240",
                // charge at a ticket machine, balance 3000
                "0802 0000 326E 0000 0000 B80B 0000 1100",
                // shop at 12:34, balance 1000
                "C746 0000 326E 6440 0000 E803 0000 1000",
                // oldest: bus, line 0x0102 stop 0x0304, balance 1500
                "050D 0000 326E 0102 0304 DC05 0000 0E00",
            )))
        )
        val info = r.cardInfo!!
        // errorCode is 2 on this successful read, while the unsupported card gives 1.
        assertEquals(2, r.errorCode)
        assertEquals(0, info.card.cardType)
        assertEquals("0114000012345678", info.card.IDm)
        assertEquals(2800, info.card.balance)
        val recs = info.usageRecords
        // Records come out oldest first, in number order, although the card stores them newest
        // first.
        assertEquals(listOf(14, 16, 17, 18), recs.map { it.number })
        // the oldest has no balance before it
        assertEquals(listOf(Int.MIN_VALUE, 500, 0, 200), recs.map { it.cost })
        // Each cost or charge is the balance change from the previous record. 1500 to 1000 is a
        // cost of 500, 1000 to 3000 a charge of 2000, and 3000 to 2800 a cost of 200.
        assertEquals(listOf(Int.MIN_VALUE, 0, 2000, 0), recs.map { it.charge })
        assertEquals(listOf(2025, 3, 14), listOf(recs[3].year, recs[3].month, recs[3].date))
        // The bus record fills only the exit fields, with its line and stop.
        assertEquals(listOf(null, null, 0x0102, 0x0304), listOf(recs[0].entryLine, recs[0].entryStation, recs[0].exitLine, recs[0].exitStation))
        // The shop record has an hour and minute but no station.
        assertEquals(listOf(12, 34, null), listOf(recs[1].hour, recs[1].minute, recs[1].exitLine))
        // The gate record splits each station into region, line and station, for both entry and
        // exit.
        assertEquals(listOf(1, 1, 2, 0, 3, 4), listOf(recs[3].entryRegion, recs[3].entryLine, recs[3].entryStation, recs[3].exitRegion, recs[3].exitLine, recs[3].exitStation))
    }

    @Test
    fun nanacoCard() {
        val r = read(
            FelicaCard.System(0xFE00, mapOf(
                0x564F to blocks(5,
                    // newest: payment of 300, balance 2700, 2025-03-14 12:34, #5
                    "4700 0001 2C00 000A 8C03 26E3 2200 0500",
                    // charge of 3000, #4
                    "6F00 000B B800 000B B803 26E3 2200 0400"),
                0x560B to blocks(2, "", "0000 7B34 7F00 0000 0000 0000 0000 0000"),
            ))
        )
        val info = r.cardInfo!!
        assertEquals(65536, info.card.cardType)
        assertEquals(2700, info.card.balance)
        // Both process codes carry the card type's 0x10000 in their upper bits.
        assertEquals(listOf(0x1006F, 0x10047), info.usageRecords.map { it.processCode })
        assertEquals(listOf(0, 300), info.usageRecords.map { it.cost })
        assertEquals(listOf(3000, 0), info.usageRecords.map { it.charge })
        // usageRecords[1] is the payment, the newer record, because records are ordered oldest
        // first.
        assertEquals(listOf(2025, 3, 14, 12, 34), info.usageRecords[1].let { listOf(it.year, it.month, it.date, it.hour, it.minute) })
        // 123 points that expire on 2026-03-31
        assertEquals(listOf(Point(0L, -1L, 2026, 3, 31, 123).toString()), info.points.map { it.toString() })
    }

    @Test
    fun waonCard() {
        val r = read(
            FelicaCard.System(0xFE00, mapOf(
                0x680B to blocks(6,
                    // #7 payment of 500, balance 1500; stored before #6
                    "0000 0000 0000 0000 0000 0000 0004 0007",
                    bits(20 to 5, 3 to 4, 14 to 5, 12 to 5, 34 to 6, 1500 to 18, 500 to 18, 0 to 17),
                    "0000 0000 0000 0000 0000 0000 000C 0006",
                    bits(20 to 5, 3 to 4, 13 to 5, 9 to 5, 5 to 6, 2000 to 18, 0 to 18, 2000 to 17)),
                0x684B to blocks(1, "0000 6434 7F00 0000 0000 0000 0000 0000"),
            ))
        )
        val info = r.cardInfo!!
        assertEquals(131072, info.card.cardType)
        assertEquals(1500, info.card.balance)
        // Numbers come out as 6 then 7 even though #7 is stored first, so records are ordered by
        // number, not by block position.
        assertEquals(listOf(6, 7), info.usageRecords.map { it.number })
        // These process codes carry 0x20000, matching card type 131072.
        assertEquals(listOf(0x2000C, 0x20004), info.usageRecords.map { it.processCode })
        assertEquals(listOf(0, 500), info.usageRecords.map { it.cost })
        assertEquals(listOf(2000, 0), info.usageRecords.map { it.charge })
        assertEquals(listOf(2025, 3, 14, 12, 34), info.usageRecords[1].let { listOf(it.year, it.month, it.date, it.hour, it.minute) })
        assertEquals(listOf(100, 2026, 3, 31), info.points.single().let { listOf(it.points, it.year, it.month, it.date) })
    }

    @Test
    fun edyCard() {
        val r = read(
            FelicaCard.System(0xFE00, mapOf(
                0x170F to blocks(6,
                    // newest: payment of 300, balance 700, 2025-03-14 12:34:56, #2
                    "2000 0002 47E8 B0F0 0000 012C 0000 02BC",
                    // charge of 1000, #1
                    "0200 0001 47E8 B0F0 0000 03E8 0000 03E8"),
                0x1317 to blocks(1, "BC02 0000 0000 0000 0000 0000 0000 0000"),
            ))
        )
        val info = r.cardInfo!!
        assertEquals(196608, info.card.cardType)
        // The balance comes from the single 0x1317 block.
        assertEquals(700, info.card.balance)
        assertEquals(listOf(1, 2), info.usageRecords.map { it.number })
        assertEquals(listOf(0, 300), info.usageRecords.map { it.cost })
        assertEquals(listOf(1000, 0), info.usageRecords.map { it.charge })
        assertEquals(listOf(2025, 3, 14, 12, 34), info.usageRecords[1].let { listOf(it.year, it.month, it.date, it.hour, it.minute) })
        // With no points service on the card, the points list is empty.
        assertEquals(0, info.points.size)
    }

    @Test
    fun unsupportedCard() {
        val r = read(FelicaCard.System(0x8008, mapOf(0x1234 to blocks(1))))
        assertNull(r.cardInfo)
        assertEquals(1, r.errorCode)
        assertEquals(context.getString(R.string.unsupported_card), r.errorMessage)
    }

    @Test
    fun failedRead() {
        // the card answers block 19 with an error status
        val r = read(FelicaCard.System(0x0003, mapOf(0x090F to blocks(10))))
        // The history has only ten blocks, so the result has no card info, just the read-error
        // message.
        assertNull(r.cardInfo)
        assertEquals(context.getString(R.string.reading_card_error), r.errorMessage)
    }
}
