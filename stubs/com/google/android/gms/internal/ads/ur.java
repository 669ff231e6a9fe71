// Stands for an ads-internal request parcel (R8 name; n, o, p, q: the parts handed to the request-source provider
// g3.b_2.y3); no job reaches it.
package com.google.android.gms.internal.ads;

public class ur {
    public Object n;
    public Object o;
    public Object p;
    public Object q;
}
