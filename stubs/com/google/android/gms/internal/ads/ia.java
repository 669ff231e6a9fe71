// Stands for the binder-proxy base in the gms libraries (R8 names; o: remote binder, Q: obtain and write the
// interface token); no job reaches it.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;

public abstract class ia {
    public IBinder o;

    public abstract Parcel Q();
}
