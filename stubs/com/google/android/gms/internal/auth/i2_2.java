// Stands for play-services-auth-base's internal client (R8 name); no job reaches it.
package com.google.android.gms.internal.auth;

public abstract class i2_2 extends r3.e_2 {}
