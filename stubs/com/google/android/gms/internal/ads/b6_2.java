// Stands for the ads library's Volley-style error listener (R8 name; a: onErrorResponse).
package com.google.android.gms.internal.ads;

public interface b6_2 {
    void a(d6_2 error);
}
