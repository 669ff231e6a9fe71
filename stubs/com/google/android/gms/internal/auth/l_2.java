// Stands for an ads/auth-internal query-info callback (R8 name); only its type is used.
package com.google.android.gms.internal.auth;

public abstract class l_2 {}
