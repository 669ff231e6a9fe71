/*
 * Drives the chart code under Robolectric against the Room use-history database. records() writes
 * two cards and eight usage rows with raw SQL. bars() runs PeriodChartLoader on a worker thread
 * and reads ChartViewModel.chartData back as label-to-total pairs. Its arguments are a card index
 * (0 all cards, 1 card A, 2 card B), a period (0 day, 1 week, 2 month, 3 year) and a category
 * position (0 all payments, 1 train and bus, 2 train, 3 bus, 4 shop sales, 5 charge), as the
 * expected totals show. Later tests start MainActivity, open ChartFragment from the toolbar menu,
 * and check taps, recreation, kept selections and the empty chart.
 */
package net.drarera.cardadmin.chart

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.backup.UsageRecordWithCard
import app.cardadmin.station.UseHistoryRepository
import app.chart.ChartViewModel
import app.chart.PeriodChartLoader
import barchart.BarDataSet
import chart.UsageRecordAdapter
import kotlinx.coroutines.runBlocking
import net.drarera.cardadmin.forgetViewModelFactory
import net.drarera.cardadmin.waitFor
import net.drarera.cardadmin.R
import net.drarera.cardadmin.db.use_history.UseHistoryDatabase
import net.drarera.cardadmin.ui.cards.CardsFragment
import net.drarera.cardadmin.ui.chart.ChartFragment
import net.drarera.cardadmin.ui.chart.bar_chart_view.BarChart
import net.drarera.cardadmin.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar
import kotlin.concurrent.thread

// Records over several months on two cards (A shown first, B second). Process codes: 1 train,
// 12 bus, 70 shop; cost is what the record paid.
@RunWith(RobolectricTestRunner::class)
class ChartTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Gives each inserted useHistory row its id and number. JUnit makes a new instance for each
     * test, so the count restarts at 1: the eight rows of records() get ids 1 to 8, and any extra
     * rows get ids from 9.
     */
    private var nextId = 1

    @Before
    fun clearFactory() = forgetViewModelFactory()

    @After
    fun closeDatabase() {
        // Closes the database that UseHistoryRepository opened and clears the shared INSTANCE, so
        // the next test does not find this closed instance there.
        UseHistoryDatabase.INSTANCE?.close()
        UseHistoryDatabase.INSTANCE = null
    }

    private fun records(vararg extra: IntArray) {
        // Writes through Room's open helper with raw SQL rather than through the DAOs, so these
        // column names must match the current schema.
        val db = UseHistoryRepository(app).database.openHelper.writableDatabase
        // The displayOrder values 0 and 1 put A before B in the card selector, at positions 1 and
        // 2 after the all-cards entry.
        db.execSQL("insert into cards(id, IDm, cardType, name, iconType, balance, year, month, date, displayOrder) values(1, '0101010101010101', 0, 'A', 0, 1000, 2024, 3, 20, 0)")
        db.execSQL("insert into cards(id, IDm, cardType, name, iconType, balance, year, month, date, displayOrder) values(2, '0202020202020202', 0, 'B', 0, 1000, 2024, 3, 20, 1)")
        // card, process code, year, month, date, cost
        val rows = listOf(
            intArrayOf(1, 1, 2024, 1, 10, 200), intArrayOf(1, 12, 2024, 1, 10, 300), intArrayOf(1, 1, 2024, 1, 14, 150),
            intArrayOf(1, 70, 2024, 2, 5, 500), intArrayOf(1, 1, 2024, 3, 20, 100),
            intArrayOf(2, 1, 2024, 1, 10, 1000), intArrayOf(2, 12, 2024, 2, 5, 700), intArrayOf(2, 1, 2024, 2, 28, 50),
        ) + extra
        // Month totals of these rows over both cards: 2024/1 is 200+300+150+1000 = 1650, 2024/2 is
        // 500+700+50 = 1250, and 2024/3 is 100.
        for (r in rows) {
            // The number column also takes nextId, so every row gets a distinct number. rawData is
            // a single zero byte, and terminal, balance and charge are 0.
            db.execSQL("insert into useHistory(id, rawData, cardId, terminalCode, processCode, year, month, date, balance, cost, charge, number) values(?, x'00', ?, 0, ?, ?, ?, ?, 0, ?, 0, ?)",
                arrayOf<Any>(nextId, r[0], r[1], r[2], r[3], r[4], r[5], nextId++))
        }
    }

    // bars of PeriodChartLoader(cardIndex, period, category) as label to total
    private fun bars(vm: ChartViewModel, cardIndex: Int, period: Int, category: Int): Map<String, Float> {
        // off the main thread, as Room wants; a loader that never ends fails here
        val loader = thread { runBlocking { PeriodChartLoader(cardIndex, vm, period, category).invoke(this) } }
        // Gives the loader up to ten seconds. The next assert then fails the test if the thread is
        // still running, instead of letting the test hang.
        loader.join(10000)
        assertEquals(false, loader.isAlive)
        waitFor { true }
        // associate keeps only the last total if two bars share a label. Tests that care about bar
        // order read chartData directly.
        return vm.chartData.value!!.entries.associate { it.label to it.value }
    }

    /**
     * The empty observer keeps cards active so its value gets loaded, and the wait returns only
     * once that value is set.
     */
    private fun model(): ChartViewModel = ChartViewModel(app).also { vm ->
        vm.cards.observeForever {}
        waitFor { vm.cards.value != null }
    }

    /**
     * The current date, from which the tests build the label the last bar must carry.
     */
    private val today = Calendar.getInstance()

    @Test
    fun monthBarsTotalAllCardsAndOneCardPerCategory() {
        records()
        val vm = model()
        val all = bars(vm, 0, 2, 0)
        assertEquals(listOf(1650f, 1250f, 100f), listOf(all["2024/1"], all["2024/2"], all["2024/3"]))
        // Month bars run up to the current month, so the last label is this year and Calendar's
        // 0-based month plus 1.
        assertEquals("${today.get(Calendar.YEAR)}/${today.get(Calendar.MONTH) + 1}", vm.chartData.value!!.entries.last().label)
        // Card B with train and bus: 1000 by train in January, 700 by bus plus 50 by train in
        // February, and nothing in March.
        val cardB = bars(vm, 2, 2, 1)
        assertEquals(listOf(1000f, 750f, 0f), listOf(cardB["2024/1"], cardB["2024/2"], cardB["2024/3"]))
        // the bars start at the first month that has a record of the category
        val eMoney = bars(vm, 0, 2, 4)
        // Across all cards the only shop record is card A's 500 of 2024/2, so no January bar
        // exists.
        assertEquals("2024/2" to 500f, vm.chartData.value!!.entries.first().let { it.label to it.value })
        assertEquals(0f, eMoney["2024/3"])
    }

    @Test
    fun dayAndYearBarsRunFromTheFirstRecordToToday() {
        records()
        val vm = model()
        // Card A, day bars, train: the bars start at its first train record on 2024/1/10, and days
        // without records, such as the 11th, get 0.
        val days = bars(vm, 1, 0, 2)
        assertEquals("24/1/10", vm.chartData.value!!.entries.first().label)
        assertEquals(listOf(200f, 0f, 150f), listOf(days["24/1/10"], days["24/1/11"], days["24/1/14"]))
        // Day labels subtract 2000 from the year, so the last bar reads today as yy/m/d.
        assertEquals("${today.get(Calendar.YEAR) - 2000}/${today.get(Calendar.MONTH) + 1}/${today.get(Calendar.DAY_OF_MONTH)}",
            vm.chartData.value!!.entries.last().label)
        // All cards, year bars, bus: 300 + 700 = 1000 in 2024.
        val years = bars(vm, 0, 3, 3)
        assertEquals(1000f, years["2024"])
        // One bar for each year from 2024 through the current year, inclusive.
        assertEquals(today.get(Calendar.YEAR) - 2024 + 1, vm.chartData.value!!.size())
    }

    @Test
    fun weeksStartOnTheSettingsDay() {
        records()
        val vm = model()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // 2024-01-10 is a Wednesday, 2024-01-14 a Sunday
        prefs.edit().putString("pref_start_dow", "2").commit()
        val monday = bars(vm, 0, 1, 0)
        // With Monday starts, both January dates fall in 1/8-14: 200+300+1000 on the 10th plus 150
        // on the 14th.
        assertEquals(1650f, monday["1/8-14"])
        assertEquals("1/8-14", vm.chartData.value!!.entries.first().label)
        prefs.edit().putString("pref_start_dow", "1").commit()
        val sunday = bars(vm, 0, 1, 0)
        // With Sunday starts, the 14th opens a new week, so 1/7-13 holds 1500 and 1/14-20 holds
        // 150. A week that spans two months gets a label such as 2/25-3/2.
        assertEquals(listOf(1500f, 150f), listOf(sunday["1/7-13"], sunday["1/14-20"]))
        assertEquals(listOf(500f + 700f, 50f + 0f), listOf(sunday["2/4-10"], sunday["2/25-3/2"]))
    }

    @Test
    fun aRecordDatedAfterTodayEndsTheBarsToday() {
        val later = today.clone() as Calendar
        later.add(Calendar.DATE, 40)
        // Adds card A's train record 40 days ahead, costing 999. Calendar months are 0-based,
        // hence the +1.
        records(intArrayOf(1, 1, later.get(Calendar.YEAR), later.get(Calendar.MONTH) + 1, later.get(Calendar.DAY_OF_MONTH), 999))
        val vm = model()
        val days = bars(vm, 0, 0, 0)
        assertEquals("${today.get(Calendar.YEAR) - 2000}/${today.get(Calendar.MONTH) + 1}/${today.get(Calendar.DAY_OF_MONTH)}",
            vm.chartData.value!!.entries.last().label)
        assertEquals(false, days.containsValue(999f))
        // Switches to Sunday week starts and checks that no week bar contains the future record
        // either.
        prefs().edit().putString("pref_start_dow", "1").commit()
        bars(vm, 0, 1, 0)
        assertEquals(false, vm.chartData.value!!.entries.any { it.value == 999f })
    }

    @Test
    fun onlyARecordAfterTodayStillEndsTheLoop() {
        val db = UseHistoryRepository(app).database.openHelper.writableDatabase
        // The only card, whose single record is dated 1 January of next year.
        db.execSQL("insert into cards(id, IDm, cardType, name, iconType, balance, year, month, date, displayOrder) values(1, '01', 0, 'A', 0, 0, 2024, 1, 1, 0)")
        db.execSQL("insert into useHistory(id, rawData, cardId, terminalCode, processCode, year, month, date, balance, cost, charge, number) values(1, x'00', 1, 0, 1, ?, 1, 1, 0, 30, 0, 1)",
            arrayOf<Any>(today.get(Calendar.YEAR) + 1))
        val vm = model()
        // For every period the loader has to finish within bars() and produce exactly one bar.
        for (period in 0..3) {
            bars(vm, 0, period, 0)
            assertEquals(1, vm.chartData.value!!.size())
        }
    }

    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(app)

    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    /**
     * The primary navigation fragment of the NavHostFragment's child manager is the destination
     * currently shown.
     */
    private fun shownFragment() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

    // opens the chart from the card list's menu once the menu shows it
    private fun openChart(): ChartFragment {
        // A lambda, so each wait reads the toolbar's current menu.
        val item = { activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_chart) }
        waitFor { shownFragment() is CardsFragment && item()?.isVisible == true }
        // performIdentifierAction returns true only when the item's action was handled.
        assertTrue(activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_chart, 0))
        waitFor { shownFragment() is ChartFragment }
        return shownFragment() as ChartFragment
    }

    private fun chartScreen(): ChartFragment {
        // setup() takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return openChart()
    }

    // native graphics, so labels are measured as drawn
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTappedBarListsExactlyItsRecordsAndStaysSelectedAcrossRotation() {
        records()
        // card B's train record of 2024/2/28 from Tokyo to Shimbashi
        UseHistoryRepository(app).database.openHelper.writableDatabase.execSQL("update useHistory set terminalCode = 22, " +
            "entryRegion = 0, entryLine = 1, entryStation = 1, exitRegion = 0, exitLine = 1, exitStation = 3 where id = 8")
        // Saved chart selections: month period, all payments, and card B by its IDm. The test then
        // expects card B at selector position 2.
        app.getSharedPreferences("ChartActivity", 0).edit().putInt("pref_period_no", 2).putInt("pref_category_no", 0).putString("pref_card_idm", "0202020202020202").commit()
        val fragment = chartScreen()
        waitFor { fragment.barChart.dataSet.size() > 0 && fragment.cardSelector.selectedItemPosition == 2 }
        // Card B's month bars start with its 2024/1 train record of 1000.
        waitFor { fragment.barChart.dataSet.entries.first().label == "2024/1" && fragment.barChart.dataSet.entries.first().value == 1000f }
        val chart = fragment.barChart
        // the y axis labels leave most of the width to the bars
        assertTrue(chart.plotWidth > 0.7f * chart.width)
        // so do they on a chart made without a default min and max
        val bare = BarChart(activity, null)
        // Given the same size and data as the fragment's chart, so only the missing attributes
        // differ.
        bare.layout(0, 0, chart.width, chart.height)
        bare.setDataSet(chart.dataSet)
        assertTrue(bare.plotWidth > 0.7f * bare.width)
        // Moves the view along by one bar, which the tap position below depends on.
        chart.setScrollValue(1f)
        // tap the middle of the first bar in view, the second bar (2024/2 of card B)
        val x = chart.plotLeft + 0.5f * chart.barPitch
        val y = (chart.plotTop + chart.plotBottom) / 2
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, make a tap.
        chart.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        chart.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        assertEquals(1, chart.selectedBarIndex)
        // Card B's February records as cost to day: the bus 700 on the 5th and the train 50 on the
        // 28th.
        val cardBFebruary = listOf(700 to 5, 50 to 28)
        val adapter = fragment.listView.adapter as UsageRecordAdapter
        waitFor { adapter.itemCount > 0 }
        assertEquals(cardBFebruary, adapter.records.map { it.usageRecord.cost to it.usageRecord.date })
        // its rows show the stations looked up for them
        val rows = { (0 until fragment.listView.childCount).map { fragment.listView.getChildAt(it).findViewById<TextView>(android.R.id.text2).text.toString() } }
        // Only the 28th's row, the record given stations above, shows a station pair after its
        // amount.
        waitFor(why = { rows().toString() }) { rows() == listOf("金額 700円", "金額 50円  東京 - 新橋") }

        // recreate() rebuilds the activity as a configuration change does. The new fragment must
        // bring back the period, category, selected bar and scroll.
        controller.recreate()
        val turned = shownFragment() as ChartFragment
        waitFor { turned.barChart.dataSet?.size() ?: 0 > 0 && turned.cardSelector.selectedItemPosition == 2 }
        assertEquals(listOf(2, 0, 1), listOf(turned.periodSelector.selectedItemPosition, turned.categorySelector.selectedItemPosition, turned.barChart.selectedBarIndex))
        assertEquals(1f, turned.barChart.scrollValue)
        val turnedAdapter = turned.listView.adapter as UsageRecordAdapter
        waitFor { turnedAdapter.itemCount > 0 }
        assertEquals(cardBFebruary, turnedAdapter.records.map { it.usageRecord.cost to it.usageRecord.date })

        // a record of that month saved later shows in the list
        val database = UseHistoryRepository(app).database
        // Inserted from another thread in a Room transaction, so the adapter has to pick up the
        // change from the database and not from the test.
        thread { database.runInTransaction { database.openHelper.writableDatabase.execSQL("insert into useHistory(id, rawData, cardId, " +
            "terminalCode, processCode, year, month, date, balance, cost, charge, number) values(20, x'00', 2, 0, 1, 2024, 2, 10, 0, 30, 0, 20)") } }.join()
        waitFor { turnedAdapter.itemCount == 3 }
        // The new 30 on the 10th is listed between the other two, in date order.
        assertEquals(listOf(700 to 5, 30 to 10, 50 to 28), turnedAdapter.records.map { it.usageRecord.cost to it.usageRecord.date })
    }

    @Test
    fun noRecordsShowsTheEmptyText() {
        // One card and no usage records.
        UseHistoryRepository(app).database.openHelper.writableDatabase
            .execSQL("insert into cards(id, IDm, cardType, name, iconType, balance, year, month, date, displayOrder) values(1, '01', 0, 'A', 0, 0, 2024, 1, 1, 0)")
        val fragment = chartScreen()
        waitFor { fragment.cardSelector.adapter != null && fragment.periodSelector.adapter != null }
        // The chart is drawn into a 400 by 300 bitmap, and the shadow canvas records every text
        // drawn.
        val canvas = Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888))
        fragment.barChart.draw(canvas)
        val texts = (0 until shadowOf(canvas).textHistoryCount).map { shadowOf(canvas).getDrawnTextEvent(it).text }
        // With no data, the chart draws only 0 and the text saying there is no data.
        assertEquals(listOf("0", "データがありません"), texts)
    }

    @Test
    fun selectionsAreKeptWhenComingBack() {
        records()
        val fragment = chartScreen()
        // Three card entries (all cards, A, B) and four periods.
        waitFor { fragment.cardSelector.count == 3 && fragment.periodSelector.count == 4 }
        assertEquals(listOf("すべての支払い", "電車とバス", "電車", "バス", "物販", "チャージ"),
            (0 until fragment.categorySelector.count).map { fragment.categorySelector.getItemAtPosition(it).toString() })
        // Year period, train only, card A.
        fragment.periodSelector.setSelection(3)
        fragment.categorySelector.setSelection(2)
        fragment.cardSelector.setSelection(1)
        // back to the card list, and the chart again from its menu
        activity.onBackPressedDispatcher.onBackPressed()
        val again = openChart()
        // A new fragment instance, so the kept selections cannot come from the old views.
        assertTrue(again !== fragment)
        waitFor { again.cardSelector.selectedItemPosition == 1 }
        assertEquals(listOf(3, 2, 1), listOf(again.periodSelector.selectedItemPosition, again.categorySelector.selectedItemPosition, again.cardSelector.selectedItemPosition))
        // card A's transit records of 2024
        waitFor { again.barChart.dataSet.entries.firstOrNull()?.let { it.label == "2024" && it.value == 450f } == true }
    }
}
