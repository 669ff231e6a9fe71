// Stands for the ads SDK's internal logger (not served here).
package logging;

import android.util.Log;

public final class AdsLogger {
    private AdsLogger() {}

    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
