// Stands for the ExoPlayer LoadingInfo inside the ads library (R8 name; a: playback position).
package com.google.android.gms.internal.ads;

public class pi1 {
    public long a;
}
