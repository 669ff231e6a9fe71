// Stands for the ads library's Volley-style error (R8 name).
package com.google.android.gms.internal.ads;

public class d6_2 extends Exception {}
