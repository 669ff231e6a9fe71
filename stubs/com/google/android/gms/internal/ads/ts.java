// Stands for an ads-internal error forwarder (R8 name; b: forward an error); no job reaches it.
package com.google.android.gms.internal.ads;

public abstract class ts {
    public abstract void b(d6_2 error);
}
