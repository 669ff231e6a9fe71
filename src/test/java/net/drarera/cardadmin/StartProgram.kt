package net.drarera.cardadmin

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.nfc.NfcAdapter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import felica.standin.FelicaCard
import net.drarera.cardadmin.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Starts the program as a user would (README: "Start"): launches MainActivity under Robolectric,
 * optionally on a given UseHistory.db (-Dstart.db=FILE), touches the given card images one after
 * another (-Dstart.cards=FILE,FILE), then picks a menu item by its id name (-Dstart.menu=action_chart),
 * and after each step prints the texts on screen and writes a PNG (-Dstart.png=FILE, default
 * target/screen.png; step n > 0 gets -n before .png), and the latest toast.
 *
 * A card image is a text file: lines `idm HEX`, `pmm HEX`, then per system `system HEX`, per service
 * `service HEX`, and that service's blocks as `block HEX` (16 bytes each), in block-number order.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartProgram {
    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        System.getProperty("start.db")?.let {
            File(it).copyTo(context.getDatabasePath("UseHistory.db").apply { parentFile?.mkdirs() }, true)
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        show(controller.get(), 0)
        val cards = System.getProperty("start.cards")?.split(",")?.filter { it.isNotBlank() } ?: emptyList()
        cards.forEachIndexed { i, path ->
            println("== touching ${path.trim()}")
            val intent = Intent(NfcAdapter.ACTION_TECH_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, readImage(File(path.trim())).tag())
            controller.newIntent(intent)
            show(controller.get(), i + 1)
        }
        System.getProperty("start.menu")?.let { name ->
            println("== menu $name")
            shadowOf(controller.get()).clickMenuItem(context.resources.getIdentifier(name, "id", context.packageName))
            show(controller.get(), cards.size + 1)
        }
    }

    private fun settle() {
        repeat(40) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun show(activity: MainActivity, step: Int) {
        settle()
        val root = activity.window.decorView
        println("== screen $step")
        printTexts(root)
        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
        val png = File(System.getProperty("start.png") ?: "target/screen.png").let {
            if (step == 0) it else File(it.parentFile, it.nameWithoutExtension + "-$step.png")
        }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.absoluteFile.parentFile?.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== wrote ${png.path}")
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    private fun readImage(file: File): FelicaCard {
        fun hex(s: String) = s.replace(" ", "").chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        var idm = ByteArray(8)
        var pmm = ByteArray(8)
        val systems = mutableListOf<Pair<Int, LinkedHashMap<Int, MutableList<ByteArray>>>>()
        var blocks: MutableList<ByteArray>? = null
        file.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach { line ->
            val (key, value) = line.split(Regex("\\s+"), 2)
            when (key) {
                "idm" -> idm = hex(value)
                "pmm" -> pmm = hex(value)
                "system" -> systems += value.toInt(16) to LinkedHashMap()
                "service" -> blocks = mutableListOf<ByteArray>().also { systems.last().second[value.toInt(16)] = it }
                "block" -> blocks!!.add(hex(value))
            }
        }
        return FelicaCard(idm, pmm, *systems.map { FelicaCard.System(it.first, it.second) }.toTypedArray())
    }
}
