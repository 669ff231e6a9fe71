package net.drarera.cardadmin

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// What the tests that run MainActivity share.

/** Runs the main looper in 20 ms steps until [what] holds; fails with [why] after [steps] steps. */
fun waitFor(steps: Int = 500, why: () -> String = { "timed out" }, what: () -> Boolean) {
    repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (what()) return
        Thread.sleep(10)
    }
    throw AssertionError(why())
}

/**
 * The default view-model factory keeps the first test's application in a static field and would hand it to
 * this test's view models (and their database and cache folder) too.
 */
fun forgetViewModelFactory() {
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
}
