// Stands for com.google.android.gms.common.GoogleApiAvailabilityLight of play-services-basement (R8 names;
// c: isGooglePlayServicesAvailable); no job reaches it.
package o3;

import android.content.Context;

public abstract class f_2 {
    public abstract int c(Context context, int minApkVersion);
}
