// Stands for play-services-auth-base's internal callback stub (R8 name), a binder built on a completion source.
package com.google.android.gms.internal.auth;

import android.os.Binder;

public class l2_2 extends Binder {
    public final h4.g_2 source;

    public l2_2(h4.g_2 source) {
        this.source = source;
    }
}
