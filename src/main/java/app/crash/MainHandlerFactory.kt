/*
 * Builds a Handler for a looper whose messages are asynchronous, so they are not held back by
 * synchronization barriers where the platform allows it. One such handler for the main looper is
 * wrapped when the object is set up.
 */
package app.crash

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    fun createMainHandler(looper: Looper): Handler {
        // From API 28 the public static createAsync is called through reflection.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            ).invoke(null, looper) as Handler
        } else {
            // Before API 28 the hidden three-argument constructor is used with async set to true;
            // without it, a plain synchronous Handler is returned.
            try {
                @Suppress("PrivateApi")
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                constructor.newInstance(looper, null, true)
            } catch (_: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }

    /**
     * Any failure while building, such as a reflection error, leaves mainHandler null instead of
     * failing object initialization.
     */
    private val mainHandler = runCatching {
        MainHandler(
            createMainHandler(
                Looper.getMainLooper()
            )
        )
    }.getOrNull()

}
