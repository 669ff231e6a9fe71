// Stands for the ads library's executors (R8 name; b: the background executor); no job reaches it.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class fs {
    public static Executor b;

    private fs() {}
}
