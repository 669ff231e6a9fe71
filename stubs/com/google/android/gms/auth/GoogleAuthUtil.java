// Stands for com.google.android.gms.auth.GoogleAuthUtil of play-services-auth-base, as GoogleAccountCredential calls it:
// a token for the stand-in Drive server once the account has signed in with every scope asked for.
package com.google.android.gms.auth;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Scope;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {}

    /** scope is "oauth2:" followed by the scope URIs, separated by spaces. */
    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        if (accountName == null || accountName.isEmpty()) {
            throw new GoogleAuthException("BadUsername");
        }
        List<Scope> wanted = new ArrayList<>();
        for (String uri : scope.replaceFirst("^oauth2:", "").trim().split("\\s+")) {
            wanted.add(new Scope(uri));
        }
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null || !account.getEmail().equals(accountName) || !account.getGrantedScopes().containsAll(wanted)) {
            throw new UserRecoverableAuthException("NeedPermission", SignInHubActivity.intent(context, wanted));
        }
        return "standin-token." + accountName;
    }

    public static void clearToken(Context context, String token) {
    }
}
