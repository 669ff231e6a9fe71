// Stands for an ads-internal interface (R8 name) whose a_7() gives the banner format's request source; no job calls it.
package com.google.android.gms.internal.ads;

public interface n11 {
    o5.u_2 a_7();
}
