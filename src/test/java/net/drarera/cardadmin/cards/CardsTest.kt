/*
 * Drives the card list screen of MainActivity under Robolectric. Cards are saved through the
 * repository on Dispatchers.IO, and only then does start build the activity. Rows are read from
 * the RecyclerView's attached children and compared with what the card DAO returns, so both the
 * screen and the database are checked. Popup menu items are picked from the most recent window's
 * ListView, drags are fed to the list as MotionEvents, and the database singleton is closed after
 * each test.
 */
package net.drarera.cardadmin.cards

import android.app.Application
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.nfc.NfcAdapter
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.cardadmin.station.UseHistoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.drarera.cardadmin.waitFor
import net.drarera.cardadmin.R
import net.drarera.cardadmin.db.use_history.UseHistoryDatabase
import net.drarera.cardadmin.model.use_history.Card
import net.drarera.cardadmin.model.use_history.Point
import net.drarera.cardadmin.model.use_history.UsageRecord
import net.drarera.cardadmin.ui.cards.CardsFragment
import net.drarera.cardadmin.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

// The card list, the start prompts and the About page, through MainActivity.
@RunWith(RobolectricTestRunner::class)
class CardsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter: each access builds a new UseHistoryRepository on this test's application.
     */
    private val repository get() = UseHistoryRepository(app)

    @After
    fun closeDatabase() {
        UseHistoryDatabase.INSTANCE?.close()
        UseHistoryDatabase.INSTANCE = null
    }

    /**
     * The IDm is the name's hash code as zero-padded hex, so differently named cards get different
     * IDms. Every card has the date 2020-3-2, which the list shows as 2020年3月2日.
     */
    private fun save(type: Int, name: String, balance: Int, points: List<Point> = emptyList(), order: Int = 0) = runBlocking<Unit>(Dispatchers.IO) {
        val card = Card(0L, "%016x".format(name.hashCode()), type, name, 0, balance, 2020, 3, 2, order)
        repository.saveUsage(card, emptyList<UsageRecord>(), points)
    }

    /**
     * Reads the cards straight from the DAO, independent of what the list shows.
     */
    private fun cardsInDb() = runBlocking(Dispatchers.IO) { repository.cardDao.observeCards() }

    private var controller: ActivityController<MainActivity>? = null
    private val activity get() = controller!!.get()

    // the database is opened with this test's Application first, as the activity's AndroidViewModel gets the
    // first test's Application from a static factory
    private fun start() {
        repository
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private fun list() = activity.findViewById<RecyclerView>(R.id.card_list)
    /**
     * Only the attached children count, so a card that has not been laid out gives no row.
     */
    private fun rows() = list().let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun names() = rows().map { it.text(R.id.card_item_name) }
    /**
     * The cast throws whenever the shown screen is not the card list.
     */
    private fun fragment() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as CardsFragment
    private fun menuItem(id: Int) = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)

    // long-presses the card's row and picks the item of its popup menu
    private fun popupItem(row: Int, position: Int) {
        // Long-pressing opens the row's popup menu. The popup is taken as the most recently added
        // window.
        rows()[row].performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popup = android.view.WindowManagerGlobal.getInstance().windowViews.last()
        val menu = findView(popup) { it is ListView } as ListView
        // position counts menu entries from the top. The tests use 0 for the icon, 1 for rename
        // and 2 for delete.
        menu.performItemClick(menu.getChildAt(position), position, position.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun findView(view: View, what: (View) -> Boolean): View? {
        if (what(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findView(view.getChildAt(i), what)?.let { return it }
        return null
    }

    /**
     * Rows follow the order field (0, 1, 2), not the save order. Balances get a thousands
     * separator, and only the card with point entries shows its points row.
     */
    @Test
    fun listShowsCardsInOrderWithBalanceDatePointsAndBanner() {
        save(0, "Suica", 1234, order = 2)
        // points that expire today still count, and are listed as expiring soon
        val today = Calendar.getInstance()
        val month = today.get(Calendar.MONTH) + 1
        val day = today.get(Calendar.DATE)
        save(0x10000, "nanaco", 500, listOf(Point(0L, 0L, 2099, 12, 31, 15),
            Point(0L, 0L, today.get(Calendar.YEAR), month, day, 20)), order = 0)
        save(0x30000, "Edy", 0, order = 1)
        start()
        waitFor { rows().size == 3 }
        assertEquals(listOf("nanaco", "Edy", "Suica"), names())
        assertEquals(listOf("残高 500円", "残高 0円", "残高 1,234円"), rows().map { it.text(R.id.card_item_balance) })
        assertEquals(listOf("2020年3月2日"), rows().map { it.text(R.id.card_item_date) }.distinct())
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), rows().map { it.findViewById<View>(R.id.card_item_points).visibility })
        // 15 + 20 = 35 points in total. The 20 that expire today appear in brackets with today's
        // month and day.
        assertEquals("35ポイント(${month}/${day}まで 20ポイント)", rows()[0].text(R.id.card_item_points))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty).visibility)
        assertTrue(menuItem(R.id.action_chart).isVisible && menuItem(R.id.action_export).isVisible)
        val banner = activity.findViewById<ViewGroup>(R.id.ad_view_container)
        // The banner container's first TextView must read AD.
        assertEquals("AD", (findView(banner) { it is TextView } as TextView).text)

        // without the reading-date setting the date stays empty
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
            .putBoolean(app.getString(R.string.pref_show_reading_date_key), false).commit()
        // The setting is read when the screen is built, so the activity is recreated after
        // changing it.
        controller!!.recreate()
        waitFor { rows().size == 3 }
        assertEquals(listOf(""), rows().map { it.text(R.id.card_item_date) }.distinct())
    }

    @Test
    fun withoutCardsTheEmptyViewShowsAndChartAndExportHide() {
        start()
        waitFor { activity.findViewById<View>(R.id.empty).visibility == View.VISIBLE }
        assertFalse(menuItem(R.id.action_chart).isVisible || menuItem(R.id.action_export).isVisible)
    }

    @Test
    fun withNfcOffAPromptOpensTheNfcSettings() {
        // The device reports NFC hardware but the adapter is off, so the prompt shows and its
        // button starts the NFC settings action.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(false)
        start()
        waitFor { activity.findViewById<View>(R.id.ask_nfc_on).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.setting_nfc_button).performClick()
        assertEquals("android.settings.NFC_SETTINGS", shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun withoutNfcAToastTells() {
        // Without NFC hardware a toast says so, and the NFC prompt stays hidden.
        ShadowNfcAdapter.setNfcHardwareExists(false)
        start()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("この端末はNFCに対応していません", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ask_nfc_on).visibility)
    }

    @Test
    fun renameAndChangeIconFromTheLongPressMenu() {
        save(0, "Suica", 1000)
        start()
        waitFor { rows().size == 1 }

        // Position 1 is rename. The new name must show in the row and reach the database.
        popupItem(0, 1)
        val rename = ShadowDialog.getLatestDialog() as AlertDialog
        rename.findViewById<EditText>(R.id.edit_card_name_dlg)!!.setText("通勤")
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { names() == listOf("通勤") }
        assertEquals("通勤", cardsInDb().single().name)

        popupItem(0, 0)
        val icons = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 5 in the icon list must store iconType 100 and give the row image the color of
        // the drawable checked below.
        icons.listView.performItemClick(null, 5, 5L)   // nanaco
        waitFor { cardsInDb().single().iconType == 100 }
        val nanaco = (app.getDrawable(R.drawable.nanaco) as GradientDrawable).color
        waitFor { ((rows()[0].findViewById<ImageView>(R.id.card_image).drawable as GradientDrawable).color) == nanaco }
    }

    /**
     * Deleting the first row removes it at once and shows a snackbar whose action brings the card
     * back, in the list and the database. The second deletion is left alone: once the snackbar is
     * gone, the card stays deleted.
     */
    @Test
    fun deleteWithUndoBringsTheCardBackAndWithoutUndoItIsGone() {
        save(0, "Suica", 1000)
        save(0x10000, "nanaco", 500)
        start()
        waitFor { rows().size == 2 }

        popupItem(0, 2)
        waitFor { names() == listOf("nanaco") && fragment().snackbar != null }
        fragment().snackbar!!.view.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        waitFor { names().sorted() == listOf("Suica", "nanaco") }
        assertEquals(listOf("Suica", "nanaco"), cardsInDb().map { it.name }.sorted())

        // indexOf because the test does not pin the order of the two rows after the undo.
        popupItem(names().indexOf("nanaco"), 2)
        waitFor { names() == listOf("Suica") }
        // Advances looper time by 11 s so the snackbar can time out without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        waitFor { fragment().snackbar == null }
        assertEquals(listOf("Suica"), names())
        assertEquals(listOf("Suica"), cardsInDb().map { it.name })
    }

    /**
     * Drags the first row's image down past the last row. The new order must be saved and shown
     * again after the activity and database are rebuilt.
     */
    @Test
    @Config(qualifiers = "h900dp")   // all three rows fit, so the drag does not scroll the list
    fun draggedOrderIsSavedAndKeptAfterRestart() {
        save(0, "Suica", 1000)
        save(0x10000, "nanaco", 500)
        save(0x30000, "Edy", 0)
        start()
        waitFor { rows().size == 3 && rows()[2].height > 0 }

        // press the first card's image and drag it below the last card
        val image = rows()[0].findViewById<View>(R.id.card_image)
        val at = IntArray(2).also { image.getLocationInWindow(it) }
        val listAt = IntArray(2).also { list().getLocationInWindow(it) }
        // Converts the image centre from window to list coordinates, because the events are
        // dispatched to the list.
        val x = (at[0] - listAt[0] + image.width / 2).toFloat()
        var y = (at[1] - listAt[1] + image.height / 2).toFloat()
        val time = SystemClock.uptimeMillis()
        // Every event keeps the same down time and uses the current y. The looper runs 20 ms after
        // each, so the drag sees time pass.
        fun touch(action: Int) = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0).also {
            list().dispatchTouchEvent(it)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        touch(MotionEvent.ACTION_DOWN)
        // Twelve moves of a quarter row height make three row heights, taking the finger from the
        // first row's centre to below the third row.
        val step = rows()[0].height / 4f
        repeat(12) {
            y += step
            touch(MotionEvent.ACTION_MOVE)
        }
        touch(MotionEvent.ACTION_UP)
        waitFor { cardsInDb().map { it.name } == listOf("nanaco", "Edy", "Suica") }

        // Tears down the activity and closes the database, so the restart must read the order back
        // from storage.
        controller!!.pause().stop().destroy()
        closeDatabase()
        start()
        waitFor { names() == listOf("nanaco", "Edy", "Suica") }
    }

    @Test
    fun aboutFromTheMenuShowsTheNameAndVersion() {
        start()
        // Keeps the current banner to compare against after returning to the list.
        val banner = fragment().adView
        shadowOf(activity).clickMenuItem(R.id.action_about)
        waitFor { activity.findViewById<TextView>(R.id.about_content_view)?.text?.isNotEmpty() == true }
        val text = activity.findViewById<TextView>(R.id.about_content_view).text.toString()
        assertTrue(text, text.startsWith("CardAdmin\n") && text.contains("バージョン 1.0"))

        // back on the list a new banner shows and the one before is destroyed
        activity.onBackPressedDispatcher.onBackPressed()
        // !== compares identity, so a new banner object must have replaced the kept one.
        waitFor { activity.findViewById<View>(R.id.card_list) != null && fragment().adView !== banner }
        // The old banner must have no child views left.
        assertEquals(0, banner.childCount)
    }
}
