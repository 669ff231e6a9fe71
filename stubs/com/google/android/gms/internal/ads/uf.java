// Stands for an ads-library flag holder (R8 name; j: a flag, m: its value); no job reaches it.
package com.google.android.gms.internal.ads;

public abstract class uf {
    public static uf j;

    public abstract Object m();
}
