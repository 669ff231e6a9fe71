// Stands for com.google.android.gms.common.Scopes of play-services-base (the scope names the app uses).
package com.google.android.gms.common;

public final class Scopes {
    public static final String EMAIL = "email";
    public static final String DRIVE_FILE = "https://www.googleapis.com/auth/drive.file";

    private Scopes() {}
}
