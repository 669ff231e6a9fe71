/*
 * Drives the settings screen and the Drive backup and restore screens in MainActivity against a
 * local DriveServer that keeps its files in a temporary folder. Before each test the server
 * starts, its root URL is set as the drive.rootUrl system property, two cards are stored and the
 * activity is built. After each test the server stops, the property is cleared and the database
 * singleton is closed. The helpers find views by their text, climb to the clickable settings row,
 * complete the sign-in activity the app starts for a result, and wait for dialogs whose message
 * contains a given text.
 */
package net.drarera.cardadmin.backup

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.cardadmin.station.UseHistoryRepository
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.Scopes
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import net.drarera.cardadmin.waitFor
import net.drarera.cardadmin.forgetViewModelFactory
import net.drarera.cardadmin.R
import net.drarera.cardadmin.db.use_history.UseHistoryDatabase
import net.drarera.cardadmin.model.use_history.Card
import net.drarera.cardadmin.model.use_history.Point
import net.drarera.cardadmin.model.use_history.UsageRecord
import net.drarera.cardadmin.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.drive.DriveServer

// Settings, and the Google Drive backup and restore, through the running activity with the Drive stand-in.
@RunWith(RobolectricTestRunner::class)
class DriveBackupTest {
    /**
     * TemporaryFolder gives each test a fresh folder, so Drive files from one test never reach the
     * next. backup.zip is looked up under it.
     */
    @get:Rule
    val driveDir = TemporaryFolder()
    private lateinit var server: DriveServer
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val repository = UseHistoryRepository(app)
    private lateinit var activity: MainActivity

    /**
     * Same date and balance packing as the card menu tests, but every record here costs 150 and
     * has exit bytes 1, 2.
     */
    private fun record(number: Int): UsageRecord {
        val date = (24 shl 9) or (3 shl 5) or number
        val raw = byteArrayOf(22, 1, 0, 0, (date shr 8).toByte(), date.toByte(), 1, 1, 1, 2,
            (1000 - number).toByte(), ((1000 - number) shr 8).toByte(), 0, 0, number.toByte(), 0)
        return UsageRecord(0L, raw, 0L, 22, 1, 2024, 3, number, null, null,
            0, 1, 1, 0, 1, 2, 1000 - number, 150, 0, number, null)
    }

    @Before
    fun start() {
        forgetViewModelFactory()
        // The server serves the temporary folder. Its URL goes into the system property before the
        // activity exists.
        server = DriveServer(driveDir.root.toPath(), 0).start()
        System.setProperty("drive.rootUrl", server.rootUrl())
        // The first card gets records 1 and 2. The second gets record 3 and 15 points, which the
        // restore checks look for.
        runBlocking {
            repository.saveUsage(Card(0L, "0101010101010101", 0, "Suica", 0, 998, 2024, 3, 2, 0),
                listOf(record(1), record(2)), emptyList<Point>())
            repository.saveUsage(Card(0L, "0202020202020202", 0, "PASMO", 1, 997, 2024, 3, 3, 1),
                listOf(record(3)), listOf(Point(0L, 0L, 2024, 9, 30, 15)))
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets due startup work run once before a test starts tapping.
        idle()
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("drive.rootUrl")
        UseHistoryDatabase.INSTANCE?.close()
        UseHistoryDatabase.INSTANCE = null
    }

    /**
     * Runs only the main-looper work due within the next 20 ms. Anything slower is left to
     * waitFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * The fragment currently shown in the nav host. The !! throws while no destination is up.
     */
    private fun screen(): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    private fun destination() = NavHostFragment.findNavController(screen()).currentDestination!!.id

    /**
     * Depth-first search for the first TextView whose whole text equals text, returning null if
     * there is none.
     */
    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    // Taps the settings row that shows the title
    private fun tapSetting(title: Int) {
        // The settings list may still be filling in, so wait until the title is on screen.
        waitFor { findText(screen().requireView(), app.getString(title)) != null }
        var row = findText(screen().requireView(), app.getString(title))!!
        // The title's TextView is not the clickable view, so climb parents up to the clickable
        // row. A title with no clickable ancestor ends in a cast error at the view root.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        idle()
    }

    private fun openSettingsEntry(title: Int) {
        shadowOf(activity).clickMenuItem(R.id.action_settings)
        idle()
        tapSetting(title)
    }

    // Answers the sign-in screen when the app has launched it
    private fun answerSignIn() {
        var launched: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // Waits until the app has called startActivityForResult, keeping that request.
        waitFor { launched = shadowOf(activity).nextStartedActivityForResult; launched != null }
        // Runs SignInHubActivity on the app's own intent and hands its result code and data back
        // to the activity, as the system would.
        val signIn = Robolectric.buildActivity(SignInHubActivity::class.java, launched!!.intent).setup().get()
        shadowOf(activity).receiveResult(launched!!.intent, shadowOf(signIn).resultCode, shadowOf(signIn).resultIntent)
    }

    private fun dialogSaying(text: String): AlertDialog {
        var dialog: AlertDialog? = null
        waitFor {
            // The cast fails if the latest dialog is not an AlertDialog. Polling continues until
            // that dialog is showing and its message contains text.
            dialog = ShadowDialog.getLatestDialog() as AlertDialog?
            dialog?.isShowing == true && dialog!!.findViewById<TextView>(android.R.id.message)?.text?.contains(text) == true
        }
        return dialog!!
    }

    private fun yes(dialog: AlertDialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    // goes back from the save screen to restore from Drive, and waits for its success message
    private fun restoreFromTheSaveScreen() {
        // Back from the save screen returns to settings, where the restore entry is tapped.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        tapSetting(R.string.restore_backup_screen_title)
        screen().requireView().findViewById<View>(R.id.restore_backup_button).performClick()
        answerSignIn()
        // Confirms the restore question, then waits for the success message.
        yes(dialogSaying("復元しますか"))
        dialogSaying(app.getString(R.string.restore_backup_success))
    }

    private fun cards() = runBlocking { repository.loadBackupData().backupCards }

    /**
     * Opens settings and toggles the reading-date setting off. It then goes save screen,
     * permission description, back twice, and on to the restore screen, checking the destination
     * after each step.
     */
    @Test
    fun settingsShowTheSettingsAndTheirEntriesNavigate() {
        shadowOf(activity).clickMenuItem(R.id.action_settings)
        waitFor { destination() == R.id.settingsFragment }
        assertTrue(findText(screen().requireView(), "日曜日") != null)
        tapSetting(R.string.pref_show_reading_date_title)
        // With getBoolean's default of true, only a stored false passes, so the tap must have
        // switched the setting off.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_show_reading_date", true))

        tapSetting(R.string.save_backup_screen_title)
        assertEquals(R.id.saveBackupFragment, destination())
        screen().requireView().findViewById<View>(R.id.link_to_permission_description).performClick()
        idle()
        assertEquals(R.id.permissionDescription, destination())
        // Two backs: one out of the permission description and one out of the save screen.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        tapSetting(R.string.restore_backup_screen_title)
        assertEquals(R.id.restoreBackupFragment, destination())
    }

    @Test
    fun backupSavedOnDriveBringsBackADeletedCard() {
        openSettingsEntry(R.string.save_backup_screen_title)
        screen().requireView().findViewById<View>(R.id.save_backup_button).performClick()
        answerSignIn()
        dialogSaying(app.getString(R.string.save_backup_success))
        val zip = File(driveDir.root, "SuicaPASMO履歴管理/backup.zip")
        assertTrue(zip.length() > 0)

        // No answerSignIn this time: the second save goes straight to the overwrite question.
        screen().requireView().findViewById<View>(R.id.save_backup_button).performClick()
        yes(dialogSaying("上書きしますか"))
        dialogSaying(app.getString(R.string.save_backup_success))

        runBlocking { repository.deleteCard(cards().first { it.card.name == "PASMO" }.card.id) }
        restoreFromTheSaveScreen()
        val pasmo = cards().first { it.card.name == "PASMO" }
        assertEquals(listOf(3), pasmo.backupUsages.map { it.number })
        assertEquals(listOf(15), pasmo.points.map { it.points })
    }

    /**
     * A stored account that only has the email scope must lead to exactly one sign-in per action.
     * After each action, no further sign-in request may be pending.
     */
    @Test
    fun anAccountWithoutTheDriveScopeSignsInOnceBeforeSavingOrRestoring() {
        val withoutDrive = GoogleSignIn.account("user@example.com", arrayOf(Scopes.EMAIL))
        GoogleSignIn.store(app, withoutDrive)
        openSettingsEntry(R.string.save_backup_screen_title)
        screen().requireView().findViewById<View>(R.id.save_backup_button).performClick()
        answerSignIn()
        dialogSaying(app.getString(R.string.save_backup_success)).dismiss()
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        // Storing the scope-less account again makes the restore need its own sign-in.
        GoogleSignIn.store(app, withoutDrive)
        restoreFromTheSaveScreen()
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    /**
     * With no backup.zip, the restore reports that the file does not exist. With a three-byte file
     * that is not a zip, confirming the restore ends in the error message and both cards stay.
     */
    @Test
    fun restoreWithoutBackupOrFromACorruptZipEndsInAMessage() {
        openSettingsEntry(R.string.restore_backup_screen_title)
        screen().requireView().findViewById<View>(R.id.restore_backup_button).performClick()
        answerSignIn()
        dialogSaying(app.getString(R.string.restore_backup_file_not_exist)).dismiss()

        File(driveDir.root, "SuicaPASMO履歴管理").mkdir()
        File(driveDir.root, "SuicaPASMO履歴管理/backup.zip").writeBytes(byteArrayOf(1, 2, 3))
        // Already signed in from the first tap, so this goes straight to the restore question.
        screen().requireView().findViewById<View>(R.id.restore_backup_button).performClick()
        yes(dialogSaying("復元しますか"))
        dialogSaying(app.getString(R.string.restore_backup_error))
        assertEquals(2, cards().size)
    }
}
