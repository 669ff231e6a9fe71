// Stands for an ads-internal URL-ping callback (R8 name; k: ping).
package com.google.android.gms.internal.ads;

public interface gs {
    boolean k(String url);
}
