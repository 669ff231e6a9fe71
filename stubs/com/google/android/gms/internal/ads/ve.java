// Stands for the ads library's flag registry (R8 name; a: initialize, q9/z9/A0: flags read through y2.r); no job
// reaches it.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ve {
    public static Object q9;
    public static Object z9;
    public static Object A0;

    private ve() {}

    public static void a(Context context) {
        throw new UnsupportedOperationException();
    }
}
