// Stands for an ads SDK internal client type (not served here); nothing is called on it.
package com.google.android.gms.internal.ads;

public final class yv0 {
}
