// Stands for com.google.android.gms.auth.api.signin.GoogleSignIn of play-services-auth. The signed-in account is kept
// in the app's preferences: set by the stand-in sign-in screen, cleared by sign-out; none before the screen answers.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public final class GoogleSignIn {
    private static final String PREFS = "com.google.android.gms.signin";

    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String email = prefs.getString("email", null);
        return email == null ? null : new GoogleSignInAccount(email, scopes(prefs.getString("scopes", "").split(" ")));
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra("email");
        if (email == null) {
            // The failure here is a plain Exception, not the library's ApiException, so no status
            // code can be read from it.
            return Tasks.forException(new Exception("12501: the sign-in was not completed"));
        }
        return Tasks.forResult(new GoogleSignInAccount(email, scopes(data.getStringArrayExtra("scopes"))));
    }

    /** Keeps the account that the stand-in sign-in screen answered with, or clears it (null). */
    public static void store(Context context, GoogleSignInAccount account) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        if (account == null) {
            editor.clear();
        } else {
            StringBuilder scopes = new StringBuilder();
            for (Scope s : account.getGrantedScopes()) {
                scopes.append(scopes.length() == 0 ? "" : " ").append(s.getScopeUri());
            }
            editor.putString("email", account.getEmail()).putString("scopes", scopes.toString());
        }
        editor.commit();
    }

    public static GoogleSignInAccount account(String email, String[] scopeUris) {
        return new GoogleSignInAccount(email, scopes(scopeUris));
    }

    private static Set<Scope> scopes(String[] uris) {
        Set<Scope> set = new LinkedHashSet<>();
        if (uris != null) {
            for (String uri : uris) {
                if (!uri.isEmpty()) {
                    set.add(new Scope(uri));
                }
            }
        }
        return set;
    }
}
