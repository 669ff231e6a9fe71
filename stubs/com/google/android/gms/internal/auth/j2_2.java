// Stands for play-services-auth-base's internal service proxy (R8 name); no job reaches it.
package com.google.android.gms.internal.auth;

public abstract class j2_2 extends com.google.android.gms.internal.ads.ia {}
