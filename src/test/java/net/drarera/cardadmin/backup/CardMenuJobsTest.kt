/*
 * Each test stores cards and records through UseHistoryRepository, launches MainActivity, clicks a
 * toolbar menu item and then polls the main looper with waitFor until the job's effect shows up.
 * That effect is a started intent, a toast, a file in the cache folders or the cards in the
 * database. The view-model factory is forgotten before each test, and the database singleton is
 * closed and cleared after it, so no test reuses another's database connection. CsvWriter and
 * repository.restore are also called directly, without the activity, to check CSV quoting and the
 * two restore modes.
 */
package net.drarera.cardadmin.backup

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.cardadmin.station.UseHistoryRepository
import app.export.CsvWriter
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import net.drarera.cardadmin.forgetViewModelFactory
import net.drarera.cardadmin.waitFor
import net.drarera.cardadmin.R
import net.drarera.cardadmin.db.use_history.UseHistoryDatabase
import net.drarera.cardadmin.model.use_history.Card
import net.drarera.cardadmin.model.use_history.Point
import net.drarera.cardadmin.model.use_history.UsageRecord
import net.drarera.cardadmin.model.use_history.copy
import net.drarera.cardadmin.ui.main.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// The card list's menu jobs, through the running activity with two cards and their records.
@RunWith(RobolectricTestRunner::class)
class CardMenuJobsTest {
    /**
     * Both fields are built per test instance, so the repository is made on this test's
     * application.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val repository = UseHistoryRepository(app)

    // A transit record (fare, ticket gate) as the card holds it: from JR東日本's 東京 (0-1-1) to 東京メトロ's first
    // station (0-227-1) unless another exit line is given
    private fun record(number: Int, cost: Int, charge: Int, exitLine: Int = 227): UsageRecord {
        // Packs year 24, month 3 and day number into one value: the day in the low five bits, the
        // month from bit 5 and the year from bit 9. For number 1 this is 24*512 + 3*32 + 1 =
        // 12385, or 0x3061, whose high byte goes to raw[4] and low byte to raw[5].
        val date = (24 shl 9) or (3 shl 5) or number
        // Bytes 10 and 11 hold the balance 1000 - number, low byte first (999 gives 0xE7, 0x03),
        // and byte 14 holds the number. The parsed fields below repeat the same date, balance and
        // number.
        val raw = byteArrayOf(22, 1, 0, 0, (date shr 8).toByte(), date.toByte(), 1, 1, exitLine.toByte(), 1,
            (1000 - number).toByte(), ((1000 - number) shr 8).toByte(), 0, 0, number.toByte(), 0)
        // Cost and charge appear only in these parsed fields, not in raw. The CSV tests read them
        // back as the last two columns.
        return UsageRecord(0L, raw, 0L, 22, 1, 2024, 3, number, null, null,
            0, 1, 1, 0, exitLine, 1, 1000 - number, cost, charge, number, null)
    }

    /**
     * The name holds a double quote and a comma, so the CSV test can check quoting. The two cards
     * differ in IDm, which idFor and the restore checks use to tell them apart.
     */
    private val suica = Card(0L, "0101010101010101", 0, "My \"Suica\", 1", 0, 800, 2024, 3, 2, 0)
    private val pasmo = Card(0L, "0202020202020202", 0, "PASMO", 1, 500, 2024, 3, 5, 1)

    /**
     * The first card gets records 1 and 2 and the second card gets record 3 plus one point entry
     * worth 15. The export therefore has three data lines, and the restore tests have known
     * numbers to compare.
     */
    private fun saveCards() = runBlocking {
        repository.saveUsage(suica, listOf(record(1, 200, 0), record(2, 0, 1000)), emptyList<Point>())
        repository.saveUsage(pasmo, listOf(record(3, 300, 0)), listOf(Point(0L, 0L, 2024, 9, 30, 15)))
    }

    /**
     * Finds the id the database gave a card by matching its IDm in the backup data. first throws
     * if no stored card has that IDm.
     */
    private fun idFor(idm: String) = runBlocking { repository.loadBackupData().backupCards.first { it.card.IDm == idm }.card.id }

    /**
     * Runs before each test body, so it comes ahead of every activity build.
     */
    @Before
    fun forgetFactory() = forgetViewModelFactory()

    /**
     * Closing and nulling the singleton keeps the next test from reusing this test's open
     * database.
     */
    @After
    fun close() {
        UseHistoryDatabase.INSTANCE?.close()
        UseHistoryDatabase.INSTANCE = null
    }

    /**
     * One idle after setup lets posted startup work run before the menu click. The activity is
     * returned so the caller can read started intents from its shadow.
     */
    private fun startAndClick(menuItem: Int): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).clickMenuItem(menuItem)
        return activity
    }

    /**
     * Export must start a chooser that wraps a text/csv share stream from the file provider. It
     * must also write a header and one line per saved record to cache/share/cardadmin.csv.
     */
    @Test
    fun csvHasOneLinePerRecordAndIsOfferedToShare() {
        saveCards()
        val activity = startAndClick(R.id.action_export)
        var chooser: Intent? = null
        // The chooser can start only after the looper has run several times, so poll until an
        // activity has been started.
        waitFor { chooser = shadowOf(activity).nextStartedActivity; chooser != null }

        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/csv", share.type)
        val uri = share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.example.cardadmin.fileprovider", uri.authority)
        val lines = File(File(app.cacheDir, "share"), "cardadmin.csv").readLines()
        assertEquals("日付,カード,種別,事業者,内容,支払い,入金", lines[0])
        // Header plus three records: two from the first card and one from the second.
        assertEquals(4, lines.size)
        // The three records fall on days 1 to 3 of March 2024, so every data line starts with
        // 2024/03/0.
        assertTrue(lines.drop(1).all { it.startsWith("2024/03/0") })
        assertTrue(lines.any { it.endsWith(",\"運賃支払\",200,0") })
        // Record 2 has cost 0 and charge 1000, so its line ends with the money columns 0 and 1000.
        assertTrue(lines.any { it.endsWith(",0,1000") })
    }

    /**
     * A plain file is put where the share folder goes, so writing the CSV fails. The error toast
     * must then show, and no activity may be started.
     */
    @Test
    fun csvThatCannotBeWrittenShowsItsError() {
        saveCards()
        // the start clears the share folder: wait for that, then put a file where the folder goes
        val share = File(app.cacheDir, "share").apply { mkdirs(); File(this, "old.csv").writeText("") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Continue only once the startup has removed the folder and its old file. Writing the
        // blocking file before then would race with that cleanup.
        waitFor { !share.exists() }
        // From here, share is an empty regular file and no longer a folder.
        share.writeText("")
        shadowOf(activity).clickMenuItem(R.id.action_export)

        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.csv_creation_error) }
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    /**
     * Three cases, in order. First the market link is started. Then, with activity checking on and
     * only a browser resolving the web link, the web page is started. Finally, with that resolver
     * removed, the error toast shows.
     */
    @Test
    fun ratingOpensTheStoreElseTheWebPageElseToasts() {
        val activity = startAndClick(R.id.action_rating)
        // Activity checking is still off, so any started intent goes through and the first link
        // tried is the one recorded.
        assertEquals("market://details?id=net.drarera.cardadmin", shadowOf(activity).nextStartedActivity.dataString)

        // From here a started intent fails unless a resolve info matches it, so the market link no
        // longer has a handler.
        shadowOf(app).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=net.drarera.cardadmin"))
        shadowOf(app.packageManager).addResolveInfoForIntent(web,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        shadowOf(activity).clickMenuItem(R.id.action_rating)
        assertEquals(web.dataString, shadowOf(activity).nextStartedActivity.dataString)

        // With the browser entry gone, neither link resolves.
        shadowOf(app.packageManager).removeResolveInfosForIntent(web, "browser")
        shadowOf(activity).clickMenuItem(R.id.action_rating)
        assertEquals(app.getString(R.string.open_google_play_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun privacyPolicyOpensItsPageElseToasts() {
        val activity = startAndClick(R.id.action_privacy_policy)
        assertEquals(app.getString(R.string.url_privacy_policy), shadowOf(activity).nextStartedActivity.dataString)

        // With checking on and nothing registered for the page, opening it fails and the toast
        // must show instead.
        shadowOf(app).checkActivities(true)
        shadowOf(activity).clickMenuItem(R.id.action_privacy_policy)
        assertEquals(app.getString(R.string.open_privacy_policy_page_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun csvQuotesTextFieldsAndJoinsDifferentCompanies() = runBlocking {
        repository.saveUsage(suica, listOf(record(1, 200, 0), record(2, 210, 0, exitLine = 1)), emptyList<Point>())
        val file = File(app.cacheDir, "quoting.csv")

        assertTrue(CsvWriter(app, file).write())
        val lines = file.readLines()
        assertEquals(
            "2024/03/01,\"My \"\"Suica\"\", 1\",\"電車\",\"JR東日本, 東京メトロ\",\"運賃支払\",200,0",
            lines.first { it.startsWith("2024/03/01") })
        assertEquals(
            "2024/03/02,\"My \"\"Suica\"\", 1\",\"電車\",\"JR東日本\",\"運賃支払\",210,0",
            lines.first { it.startsWith("2024/03/02") })
    }

    @Test
    fun databaseCopyHasTheOriginalsSize() {
        saveCards()
        // A full WAL checkpoint moves the saved data into the main database file, so its length is
        // final before it is compared with the copy.
        UseHistoryDatabase.INSTANCE?.openHelper?.writableDatabase?.query("PRAGMA wal_checkpoint(FULL)")?.close()
        val original = app.getDatabasePath("UseHistory.db")
        startAndClick(R.id.action_backup)
        val copy = File(app.externalCacheDir, "UseHistory.db")

        // Passes only once the copy exists with the same byte count. Otherwise waitFor throws
        // after its 500 steps.
        waitFor { copy.exists() && copy.length() == original.length() }
    }

    /**
     * Backs up to JSON, deletes the second card, then restores. The second card must come back
     * with record 3 and 15 points.
     */
    @Test
    fun jsonBackupThenDeletedCardComesBackOnRestore() {
        saveCards()
        val activity = startAndClick(R.id.action_backup_to_json)
        val backup = File(app.externalCacheDir, "cardadmin_backup.json")
        waitFor { backup.exists() && backup.length() > 0 }
        val pasmoId = idFor(pasmo.IDm)
        runBlocking { repository.deleteCard(pasmoId) }

        shadowOf(activity).clickMenuItem(R.id.action_restore_from_json)
        // The restore completes on a later looper pass, so poll until the card count is two again.
        waitFor { runBlocking { repository.loadBackupData().backupCards.size == 2 } }
        val restored = runBlocking { repository.loadBackupData().backupCards.first { it.card.IDm == pasmo.IDm } }
        assertEquals(listOf(3), restored.backupUsages.map { it.number })
        assertEquals(listOf(15), restored.points.map { it.points })
    }

    /**
     * Nothing in this test writes the JSON file, so restoring must neither finish the activity nor
     * change the two stored cards.
     */
    @Test
    fun restoreWithoutBackupFileKeepsTheCards() {
        saveCards()
        val activity = startAndClick(R.id.action_restore_from_json)
        // With no condition to wait for, this runs the looper about 20 times with short sleeps,
        // giving a failing restore time to act.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10) }

        assertTrue(!activity.isFinishing)
        assertEquals(2, runBlocking { repository.loadBackupData().backupCards.size })
    }

    /**
     * Backs up both cards, deletes the second and saves the first again with balance 100 and a
     * fourth record. Merging (false) then brings back the second card, unions records 1 and 2 with
     * 4, and keeps the current balance of 100. Overwriting (true) with the later snapshot leaves
     * only the first card with records 1, 2 and 4.
     */
    @Test
    fun mergingRestoreKeepsCurrentCardsAndJoinsRecordsWhileOverwriteReplaces() = runBlocking {
        saveCards()
        val backup = repository.loadBackupData()
        repository.deleteCard(idFor(pasmo.IDm))
        // Only balance and date change, so the IDm still matches the stored card and the save
        // updates that card.
        val newer = suica.copy(balance = 100, date = 9)
        repository.saveUsage(newer, listOf(record(4, 700, 0)), emptyList<Point>())
        val current = repository.loadBackupData()

        repository.restore(backup, false)
        val merged = repository.loadBackupData().backupCards.associateBy { it.card.IDm }
        assertEquals(setOf(suica.IDm, pasmo.IDm), merged.keys)
        assertEquals(listOf(1, 2, 4), merged.getValue(suica.IDm).backupUsages.map { it.number })
        assertEquals(100, merged.getValue(suica.IDm).card.balance)

        // The current snapshot was taken after the second card was deleted, so replacing
        // everything with it drops that card.
        repository.restore(current, true)
        val replaced = repository.loadBackupData().backupCards
        assertEquals(listOf(suica.IDm), replaced.map { it.card.IDm })
        assertEquals(listOf(1, 2, 4), replaced[0].backupUsages.map { it.number })
    }
}
