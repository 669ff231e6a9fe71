// Stands for com.google.android.gms.instantapps.InstantApps of play-services-instantapps (not served here):
// isInstantApp asks the package manager whether this app runs as an instant app.
package com.google.android.gms.instantapps;

import android.content.Context;

public final class InstantApps {
    private InstantApps() {}

    public static boolean isInstantApp(Context context) {
        return context.getPackageManager().isInstantApp();
    }
}
