// Stands for kotlinx.coroutines.CoroutinesInternalError (internal).
package com.google.android.gms.internal.ads;

public final class v11 extends Error {
    public v11(String message, Throwable cause) {
        super(message, cause);
    }
}
