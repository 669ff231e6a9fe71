// Stands for the ads library's logger (R8 names; a: debug, j: error, h: warning with a throwable).
package a3;

import android.util.Log;

public final class j0_2 {
    private j0_2() {}

    public static void a(String message) {
        Log.d("Ads", message);
    }

    public static void j(String message) {
        Log.e("Ads", message);
    }

    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
