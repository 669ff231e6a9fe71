// Stands for play-services-base's BasePendingResult (not served here), with the R8 name R: forceFailureUnlessReady;
// no job reaches it.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

public abstract class BasePendingResult {
    public abstract void R(Status status);
}
