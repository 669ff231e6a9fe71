// Stands for play-services-auth-base's parcel helper (R8 names; a: a marker, b: write a parcelable); no job
// reaches it.
package com.google.android.gms.internal.auth;

import android.os.Parcel;

public final class e_2 {
    public static int a;

    private e_2() {}

    public static void b(Parcel parcel, Object value) {
        throw new UnsupportedOperationException();
    }
}
