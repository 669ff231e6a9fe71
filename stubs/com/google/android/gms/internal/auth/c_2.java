// Stands for a play-services-auth-base request parcelable (R8 name); only its type is used.
package com.google.android.gms.internal.auth;

public class c_2 {}
