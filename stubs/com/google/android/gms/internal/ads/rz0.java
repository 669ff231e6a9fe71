// Stands for a future source type of the ads library; only its type is used.
package com.google.android.gms.internal.ads;

public class rz0 {}
