// Stands for com.google.android.gms.common.util.PlatformVersion of play-services-basement (R8 name; w: isAtLeastO).
package e7;

import android.os.Build;

public final class j_2 {
    private j_2() {}

    public static boolean w() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
