/*
 * Saves cards and records through UseHistoryRepository, then starts MainActivity and walks it like
 * a user. Tapping a card opens usageRecordsFragment, tapping a record opens detailFragment, and
 * popping the back stack goes back. Tests check the record order, the detail text for several
 * record kinds and card types, and the mail intent or toast from the detail button. The activity
 * is created lazily, after the saves, and both database instances are dropped after each test.
 */
package net.drarera.cardadmin.records

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.cardadmin.station.UseHistoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.drarera.cardadmin.waitFor
import net.drarera.cardadmin.R
import net.drarera.cardadmin.db.station_info.StationInfoDatabase
import net.drarera.cardadmin.db.use_history.UseHistoryDatabase
import net.drarera.cardadmin.model.use_history.Card
import net.drarera.cardadmin.model.use_history.Point
import net.drarera.cardadmin.model.use_history.UsageRecord
import net.drarera.cardadmin.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// A card's records from the card list, and a record's detail, through MainActivity.
@RunWith(RobolectricTestRunner::class)
class UsageRecordsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun closeDatabases() {
        // Both singletons are closed and cleared, so the next test opens fresh databases.
        UseHistoryDatabase.INSTANCE?.close()
        UseHistoryDatabase.INSTANCE = null
        StationInfoDatabase.INSTANCE?.close()
        StationInfoDatabase.INSTANCE = null
    }

    private fun hex(s: String) = s.replace(" ", "").chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    // a record of 2025-03-<number> 10:00; stations as (region, line, station)
    private fun record(number: Int, terminal: Int, process: Int, raw: String = "0000 0000 0000 0000",
                       entry: List<Int?> = listOf(null, null, null), exit: List<Int?> = listOf(null, null, null),
                       cost: Int = 200, charge: Int = 0) =
        UsageRecord(0L, hex(raw), 0L, terminal, process, 2025, 3, number, 10, 0, entry[0], entry[1], entry[2],
            exit[0], exit[1], exit[2], 1000, cost, charge, number, null)

    /**
     * Blocks on the IO dispatcher until saveUsage returns, so the rows exist before the activity
     * reads them.
     */
    private fun save(cardType: Int, vararg records: UsageRecord) = runBlocking<Unit>(Dispatchers.IO) {
        // The IDm ends with two digits of cardType shr 16, so types 0, 0x10000 and 0x20000 end in
        // 00, 01 and 02 and each card stays distinct.
        val card = Card(0L, "01140000123456" + "%02d".format(cardType shr 16), cardType, "カード$cardType", 0, 1000, 2025, 3, 20, 0)
        UseHistoryRepository(app).saveUsage(card, records.toList(), emptyList<Point>())
    }

    /**
     * The activity is built on first use. Each test reaches that only after its save calls, so the
     * card list loads the saved cards.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    private fun navController() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun list(id: Int) = activity.findViewById<RecyclerView>(id)

    private fun rows() = list(R.id.usage_record_list).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    // opens the card's records from the card list
    private fun openCard() {
        // Waits for exactly one card row, which holds only for tests that saved a single card.
        waitFor { list(R.id.card_list)?.childCount == 1 }
        list(R.id.card_list).getChildAt(0).performClick()
        // Besides the destination, at least one record row must be bound before callers read rows.
        waitFor { navController().currentDestination?.id == R.id.usageRecordsFragment && list(R.id.usage_record_list)?.childCount != 0 }
    }

    // opens the record in the given row of the records list and waits for its detail
    private fun openRecord(row: Int): String {
        rows()[row].performClick()
        // The detail text fills in after navigation, so the wait requires it to be non-empty.
        waitFor { navController().currentDestination?.id == R.id.detailFragment && text(R.id.content_detail).isNotEmpty() }
        return text(R.id.content_detail)
    }

    private fun back() {
        navController().popBackStack()
        waitFor { navController().currentDestination?.id == R.id.usageRecordsFragment && rows().isNotEmpty() }
    }

    @Test
    fun recordsNewestFirstAndTheirDetails() {
        save(0,
            record(16, 199, 70),                                                  // shop
            record(18, 22, 1, entry = listOf(0, 1, 1), exit = listOf(0, 1, 3)),   // train Tokyo - Shimbashi
            record(17, 5, 13, exit = listOf(null, 1001, 4)),                      // bus
        )
        openCard()
        waitFor { rows().size == 3 }
        // Records saved as 16, 18, 17 are listed 18, 17, 16, newest first, because each record's
        // day equals its number. Only the text before the first space is compared.
        assertEquals(listOf("2025/3/18", "2025/3/17", "2025/3/16"),
            rows().map { it.findViewById<TextView>(android.R.id.text1).text.toString().substringBefore(" ") })

        val train = openRecord(0)
        assertTrue(train, train.contains("入場駅 JR東日本 東海道本線 東京") && train.contains("出場駅 JR東日本 東海道本線 新橋"))
        assertEquals("カード: カード0", text(R.id.card_name))
        back()
        val bus = openRecord(1)
        assertTrue(bus, bus.contains("都営バス 青山学院前 (降車)"))
        back()
        val shop = openRecord(2)
        assertTrue(shop, shop.contains("端末 物販端末") && shop.contains("処理 物販"))
    }

    @Test
    fun unknownStationShowsAsUnknown() {
        // No station is named for these codes, so both entry and exit show as unknown.
        save(0, record(18, 22, 1, entry = listOf(0, 99, 99), exit = listOf(0, 99, 98)))
        openCard()
        val train = openRecord(0)
        assertTrue(train, train.contains("入場駅 不明\n出場駅 不明"))
    }

    @Test
    fun nanacoWaonAndEdyRecordsShowTheirDetails() {
        save(0x10000, record(5, -1, 0x1006F, cost = 0, charge = 3000))
        save(0x20000, record(6, -1, 0x20004, cost = 450))
        save(0x30000, record(7, -1, 0x30002, cost = 0, charge = 2000))
        waitFor { list(R.id.card_list)?.childCount == 3 }
        // The three cards may be listed in any order, so each detail is collected and the list
        // sorted; No. 5, 6 and 7 then sort in that order.
        val details = (0 until 3).map { row ->
            list(R.id.card_list).getChildAt(row).performClick()
            waitFor { navController().currentDestination?.id == R.id.usageRecordsFragment && rows().size == 1 }
            val detail = openRecord(0)
            // Pops straight back to the card list, skipping the records screen.
            navController().popBackStack(R.id.cardsFragment, false)
            waitFor { list(R.id.card_list)?.childCount == 3 }
            detail
        }.sorted()
        assertEquals(listOf(
            "No. 5\n日時 2025/03/05 10:00\nチャージ 3000円\n残高 1,000円",
            "No. 6\n日時 2025/03/06 10:00\n支払い 450円\n残高 1,000円",
            "No. 7\n日時 2025/03/07 10:00\nチャージ 2000円\n残高 1,000円",
        ), details)
    }

    @Test
    fun mailButtonSendsTheRecord() {
        // Saves two records of the same card: the opened #18 and the #17 before it, whose raw
        // bytes the mail also carries.
        save(0, record(18, 22, 1, raw = "1601 0000 326E 0102 0304 F00A 0000 1240", entry = listOf(0, 1, 1), exit = listOf(0, 1, 3)),
            record(17, 22, 1, raw = "1601 0000 326E 0102 0304 E80A 0000 1140"))
        openCard()
        openRecord(0)
        activity.findViewById<android.view.View>(R.id.fab).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("mailto:", intent.dataString)
        assertEquals(listOf("support@example.com"), intent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("利用明細の報告", intent.getStringExtra(Intent.EXTRA_SUBJECT))
        // Each raw record is written as space-separated uppercase hex bytes, followed by a blank
        // line.
        assertEquals("利用データ:\n16 01 00 00 32 6E 01 02 03 04 F0 0A 00 00 12 40\n\n前回の利用データ:\n16 01 00 00 32 6E 01 02 03 04 E8 0A 00 00 11 40\n\n",
            intent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun withoutMailAppAToastTells() {
        save(0, record(18, 22, 1))
        openCard()
        openRecord(0)
        // With checkActivities on, starting an activity that nothing resolves throws, as it would
        // with no mail app installed.
        shadowOf(app).checkActivities(true)
        // Clears earlier toasts so the wait below sees only the toast from the button.
        ShadowToast.reset()
        activity.findViewById<android.view.View>(R.id.fab).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("メールを送れるアプリがありません", ShadowToast.getTextOfLatestToast())
    }
}
