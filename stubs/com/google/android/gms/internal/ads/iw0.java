// Stands for an ads-internal overlay event (R8 name; a: event code, b: its text).
package com.google.android.gms.internal.ads;

public class iw0 {
    public int a;
    public String b;
}
