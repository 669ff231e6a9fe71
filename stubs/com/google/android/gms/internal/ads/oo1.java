// Stands for the ExoPlayer SequenceableLoader inside the ads library (R8 names; a: reevaluateBuffer,
// b: continueLoading, d: getBufferedPositionUs, e: getNextLoadPositionUs, q: isLoading).
package com.google.android.gms.internal.ads;

public interface oo1 {
    void a(long positionUs);

    boolean b(pi1 loadingInfo);

    long d();

    long e();

    boolean q();
}
