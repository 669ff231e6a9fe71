// Stands for a copy of Guava's AbstractFuture (in the ads library); only its type is used.
package com.google.android.gms.internal.ads;

public class c11 {}
