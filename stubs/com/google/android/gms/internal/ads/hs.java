// Stands for an ads SDK internal holder (not served here): b is its client, unused by the app.
package com.google.android.gms.internal.ads;

public final class hs {
    private hs() {}

    public static final yv0 b = new yv0();
}
