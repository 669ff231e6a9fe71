// Stands for com.google.android.gms.auth.GoogleAuthException of play-services-auth-base (google-api-client-android uses it).
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
