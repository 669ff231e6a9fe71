// Stands for com.google.android.gms.auth.api.signin.internal.SignInHubActivity of play-services-auth: the sign-in
// screen. It signs in the stand-in user with the scopes asked for and answers RESULT_OK with the account.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.api.Scope;

import java.util.List;

public class SignInHubActivity extends Activity {
    public static final String EMAIL = "standin.user@example.com";

    public static Intent intent(Context context, List<Scope> scopes) {
        String[] uris = new String[scopes.size()];
        for (int i = 0; i < uris.length; i++) {
            uris[i] = scopes.get(i).getScopeUri();
        }
        return new Intent(context, SignInHubActivity.class)
                .setAction("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putExtra("scopes", uris);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] scopes = getIntent().getStringArrayExtra("scopes");
        GoogleSignIn.store(this, GoogleSignIn.account(EMAIL, scopes));
        // The result carries the e-mail and the scope URIs as plain string extras, and only this
        // stub's getSignedInAccountFromIntent reads them.
        setResult(RESULT_OK, new Intent().putExtra("email", EMAIL).putExtra("scopes", scopes));
        finish();
    }
}
