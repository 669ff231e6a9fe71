/*
 * Drives MainActivity under Robolectric by handing it NFC tag intents built from FelicaCard
 * objects. It then polls the navigation destination, the on-screen card list and the use-history
 * database to see what the app did. Unknown cards open the new-card screen and are saved by
 * Register, a known card gains only its unseen records, and unreadable or unsupported cards only
 * raise a toast. Three tests type record bytes into the test-data dialog instead of touching a
 * tag. Each test builds a fresh activity, then destroys it and drops the shared database instance.
 */
package net.drarera.cardadmin.newcard

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.cardadmin.station.UseHistoryRepository
import app.cards.TestDataDialogFragment
import felica.standin.FelicaCard
import net.drarera.cardadmin.forgetViewModelFactory
import net.drarera.cardadmin.R
import net.drarera.cardadmin.db.use_history.UseHistoryDatabase
import net.drarera.cardadmin.ui.main.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

// A card touched while MainActivity is shown, as foreground dispatch delivers it.
@RunWith(RobolectricTestRunner::class)
class NewCardTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    /**
     * The database stores this as the hex text 0114000012345678, which the queries below match on.
     */
    private val idm = hex("0114 0000 1234 5678")
    private val pmm = hex("1000 0000 0000 0000")

    @Before
    fun start() {
        // Runs before buildActivity, whose setup() creates, starts and resumes MainActivity.
        forgetViewModelFactory()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun closeDatabase() {
        controller.destroy()
        // The activity is destroyed first. The database is then closed and INSTANCE cleared, so
        // the next test does not get this test's closed instance.
        UseHistoryDatabase.INSTANCE?.close()
        UseHistoryDatabase.INSTANCE = null
    }

    /**
     * Drops the spaces and parses each pair of hex digits as one byte. Pairs above 7F wrap to
     * negative bytes, so "F00A" gives -16 and 10.
     */
    private fun hex(s: String) = s.replace(" ", "").chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    // A transit card (system 0003, history service 090F) with the given records, newest first
    private fun transit(vararg records: String) =
        FelicaCard(idm, pmm, FelicaCard.System(0x0003, mapOf(0x090F to List(20) { if (it < records.size) hex(records[it]) else ByteArray(16) })))

    /**
     * These are listed newest first, the order transit takes. transit always fills 20 blocks, so
     * when only these two are given the other 18 blocks are zero.
     */
    private val older = arrayOf(
        // charge at a ticket machine, balance 3000, #17
        "0802 0000 326E 0000 0000 B80B 0000 1100",
        // shop at 12:34, balance 1000, #16
        "C746 0000 326E 6440 0000 E803 0000 1000",
    )
    // gate exit, balance 2800, #18
    private val newest = "1601 0000 326E 0102 0304 F00A 0000 1240"

    private fun touch(card: FelicaCard) {
        // Calls onNewIntent directly, so only the activity's handling of the intent is tested, not
        // how the system routes it.
        activity.onNewIntent(Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, card.tag()))
    }

    /**
     * Delegates to the shared waitFor. Its message lambda reports the current destination, the
     * listed names and the stored card names.
     */
    private fun waitFor(what: () -> Boolean) = net.drarera.cardadmin.waitFor(1500,
        { "timed out dest=${destination()} listed=${listed()} db=${sql("select name from cards")}" }, what)

    /**
     * Returns the id of the nav host's current destination, or null when it has none.
     */
    private fun destination() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .navController.currentDestination?.id

    // the names the card list shows
    private fun listed(): List<String> {
        // Returns an empty list when the current screen has no card list. Only attached child
        // views are read, so rows scrolled off screen are not counted.
        val list = activity.findViewById<RecyclerView>(R.id.card_list) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.card_item_name).text.toString() }
    }

    private fun sql(query: String): List<String> {
        val c = UseHistoryRepository(app).database.openHelper.readableDatabase.query(query)
        // Each row becomes one string of its columns joined by '|', with numbers as text, for
        // example "Mine|3|5|2800". The use block closes the cursor.
        return c.use { generateSequence { if (it.moveToNext()) (0 until it.columnCount).joinToString("|") { i -> it.getString(i) } else null }.toList() }
    }

    @Test
    fun unknownCardIsRegisteredUnderAFreeName() {
        // A card with another IDm already holds the default name, so the touched card is offered
        // the next free one: that name with 2 appended.
        UseHistoryRepository(app).database.openHelper.writableDatabase.execSQL(
            "insert into cards(IDm, cardType, name, iconType, balance, year, month, date, displayOrder) values('0101010101010101', 0, 'Suica', 0, 0, 2024, 1, 1, 0)")
        touch(transit(newest, *older))
        // Reaching newCardFragment is not enough; the name field must also be filled before the
        // screen is read.
        waitFor { destination() == R.id.newCardFragment && activity.findViewById<EditText>(R.id.edit_card_name).text.isNotEmpty() }
        assertEquals(app.getString(R.string.balance_template, 2800), activity.findViewById<TextView>(R.id.balance).text.toString())
        assertEquals("Suica", activity.findViewById<Spinner>(R.id.card_type_selector).selectedItem)
        assertEquals("Suica2", activity.findViewById<EditText>(R.id.edit_card_name).text.toString())

        activity.findViewById<android.view.View>(R.id.register_card_button).performClick()
        waitFor { destination() == R.id.cardsFragment && "Suica2" in listed() }
        // The three saved records match the three filled blocks; the 17 zero blocks add none.
        assertEquals(listOf("Suica2|2800|3"), sql("select name, balance, (select count(*) from useHistory where cardId = cards.id) from cards where IDm = '0114000012345678'"))
    }

    @Test
    fun emptyNameTakesTheFirstFreeName() {
        touch(transit(newest))
        waitFor { destination() == R.id.newCardFragment && activity.findViewById<EditText>(R.id.edit_card_name).text.isNotEmpty() }
        // The suggested name is cleared before Register, so the saved name is the app's fallback.
        // With no card stored yet, that is the default name.
        activity.findViewById<EditText>(R.id.edit_card_name).setText("")
        activity.findViewById<android.view.View>(R.id.register_card_button).performClick()
        waitFor { destination() == R.id.cardsFragment }
        assertEquals(listOf("Suica"), sql("select name from cards"))
    }

    @Test
    fun knownCardGetsOnlyItsNewRecords() {
        UseHistoryRepository(app).database.openHelper.writableDatabase.execSQL(
            "insert into cards(IDm, cardType, name, iconType, balance, year, month, date, displayOrder) values('0114000012345678', 0, 'Mine', 3, 3000, 2025, 3, 14, 5)")
        touch(transit(*older))
        waitFor { sql("select count(*) from useHistory") == listOf("2") }
        touch(transit(newest, *older))
        // The count is three, not five: the records already stored by the first touch are not
        // added again.
        waitFor { sql("select count(*) from useHistory") == listOf("3") }
        assertEquals(R.id.cardsFragment, destination())
        // Name, icon type and display order stay as inserted; only the balance follows the card,
        // from 3000 to 2800.
        assertEquals(listOf("Mine|3|5|2800"), sql("select name, iconType, displayOrder, balance from cards"))
    }

    @Test
    fun unsupportedCardShowsItsMessage() {
        touch(FelicaCard(idm, pmm, FelicaCard.System(0x8008, mapOf(0x1234 to listOf(ByteArray(16))))))
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.unsupported_card) }
        assertEquals(R.id.cardsFragment, destination())
    }

    @Test
    fun failedReadShowsItsMessage() {
        // the card answers block 10 of the history with an error status
        touch(FelicaCard(idm, pmm, FelicaCard.System(0x0003, mapOf(0x090F to List(10) { hex(newest) }))))
        // The history holds 10 blocks where transit gives 20. The read fails, and the app stays on
        // the card list without saving a card.
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.reading_card_error) }
        assertEquals(R.id.cardsFragment, destination())
        assertEquals(emptyList<String>(), sql("select IDm from cards"))
    }

    // An unknown card of the system FE00 with the given services: New card shows its balance, points
    // and record amounts with its type selected, Register lists it; gives what was saved.
    private fun registerUnknown(services: Map<Int, List<ByteArray>>, balance: Int, type: String, points: String?, amounts: List<String>): List<String> {
        touch(FelicaCard(idm, pmm, FelicaCard.System(0xFE00, services)))
        waitFor { destination() == R.id.newCardFragment && activity.findViewById<EditText>(R.id.edit_card_name).text.isNotEmpty() }
        assertEquals(app.getString(R.string.balance_template, balance), activity.findViewById<TextView>(R.id.balance).text.toString())
        assertEquals(type, activity.findViewById<Spinner>(R.id.card_type_selector).selectedItem)
        // This is null when the points view is hidden, which is what callers pass for a card
        // without points.
        assertEquals(points, activity.findViewById<TextView>(R.id.points).takeIf { it.visibility == View.VISIBLE }?.text?.toString())
        val rows = activity.findViewById<RecyclerView>(R.id.usage_record_list)
        // Rows bind after the screen appears, so their amount texts in text2 are polled. They come
        // oldest record first, so each caller's charge precedes its payment.
        waitFor { amounts == (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(android.R.id.text2).text.toString() } }
        activity.findViewById<View>(R.id.register_card_button).performClick()
        waitFor { destination() == R.id.cardsFragment && type in listed() }
        // Gives one row per card: type, balance, record count, and points as
        // points@year-month-date joined by commas. ifnull turns a card without points into an
        // empty last column, as in "196608|700|2|".
        return sql("select cardType, balance, (select count(*) from useHistory where cardId = cards.id), " +
            "ifnull((select group_concat(points || '@' || year || '-' || month || '-' || date) from points where cardId = cards.id), '') from cards")
    }

    /**
     * Fills blocks the same way transit does: the given blocks first, then 16-byte zero blocks up
     * to n.
     */
    private fun blocks(n: Int, vararg filled: String) = List(n) { if (it < filled.size) hex(filled[it]) else ByteArray(16) }

    @Test
    fun unknownNanacoIsRegistered() {
        val saved = registerUnknown(mapOf(
            // payment of 300 (balance 2700), charge of 3000
            0x564F to blocks(5, "4700 0001 2C00 000A 8C03 26E3 2200 0500", "6F00 000B B800 000B B803 26E3 2200 0400"),
            // 123 points until 2040-12-31
            0x560B to blocks(2, "", "0000 7B51 9F00 0000 0000 0000 0000 0000"),
        ), 2700, "nanaco", app.getString(R.string.points_template, 123), listOf("チャージ 3000円", "金額 300円"))
        // The saved type 65536 is 0x10000, with both records and a single points entry.
        assertEquals(listOf("65536|2700|2|123@2040-12-31"), saved)
    }

    @Test
    fun unknownWaonIsRegistered() {
        val saved = registerUnknown(mapOf(
            // #7 payment of 500 (balance 1500), stored before #6, a charge of 2000
            0x680B to blocks(6, "0000 0000 0000 0000 0000 0000 0004 0007", "A1B9 9100 BB80 0FA0 0000 0000 0000 0000",
                "0000 0000 0000 0000 0000 0000 000C 0006", "A1B5 2280 FA00 0000 1F40 0000 0000 0000"),
            // 100 points until 2040-12-31
            0x684B to blocks(1, "0000 6451 9F00 0000 0000 0000 0000 0000"),
        ), 1500, "WAON", app.getString(R.string.points_template, 100), listOf("チャージ 2000円", "金額 500円"))
        // 131072 is 0x20000. Both records are saved even though the card stores them out of number
        // order.
        assertEquals(listOf("131072|1500|2|100@2040-12-31"), saved)
    }

    @Test
    fun unknownEdyIsRegistered() {
        val saved = registerUnknown(mapOf(
            // payment of 300 (balance 700), charge of 1000
            0x170F to blocks(6, "2000 0002 47E8 B0F0 0000 012C 0000 02BC", "0200 0001 47E8 B0F0 0000 03E8 0000 03E8"),
            // the balance, little-endian
            0x1317 to blocks(1, "BC02 0000 0000 0000 0000 0000 0000 0000"),
        ), 700, "楽天Edy", null, listOf("チャージ 1000円", "金額 300円"))
        // 196608 is 0x30000. No points service is given, so the points column is empty.
        assertEquals(listOf("196608|700|2|"), saved)
    }

    private fun enterTestData(text: String) {
        // Opens the test-data dialog from the options menu. Idling the main looper lets the dialog
        // fragment show before it is looked up.
        shadowOf(activity).clickMenuItem(R.id.action_train_test_data)
        shadowOf(Looper.getMainLooper()).idle()
        val cards = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        // The dialog fragment is found in the nav host's child fragment manager under the tag
        // TestDataDialog.
        val dialog = (cards.findFragmentByTag("TestDataDialog") as TestDataDialogFragment).dialog as AlertDialog
        dialog.findViewById<EditText>(R.id.test_data)!!.setText(text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling again runs the work posted by the positive button, so the error tests can check
        // the toast at once, without waitFor.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun testDataWithAGoodCrcMakesACard() {
        // the newest record above, two spare bytes, and the CRC-16 (0x1021) over the 18 before it
        enterTestData("1601 0000 326E 0102 0304 F00A 0000 1240 0000 67CD")
        // The ten groups of two bytes make 20: a 16-byte record, two spare bytes and the two CRC
        // bytes. The resulting card gets IDm ffff000000000000 and the record's balance.
        waitFor { sql("select count(*) from useHistory") == listOf("1") }
        assertEquals(listOf("ffff000000000000|" + app.getString(R.string.test_card_name_train) + "|2800"), sql("select IDm, name, balance from cards"))
    }

    @Test
    fun testDataWithABadCrcShowsItsError() {
        enterTestData("1601 0000 326E 0102 0304 F00A 0000 1240 0000 0000")
        assertEquals(app.getString(R.string.bad_crc), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), sql("select IDm from cards"))
    }

    @Test
    fun testDataOfABadLengthShowsItsError() {
        // Seven groups give only 14 bytes, so the length error is shown and no card is saved.
        enterTestData("1601 0000 326E 0102 0304 F00A 0000")
        assertEquals(app.getString(R.string.bad_length_test_data), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), sql("select IDm from cards"))
    }
}
