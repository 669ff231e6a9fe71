// Stands for a future wrapper of the ads library around an rz0 source.
package com.google.android.gms.internal.ads;

public class mz0 {
    public final rz0 source;

    public mz0(rz0 source) {
        this.source = source;
    }
}
