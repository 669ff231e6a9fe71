// Stands for com.google.android.gms.auth.api.signin.GoogleSignInClient of play-services-auth: the intent of the
// stand-in sign-in screen (internal.SignInHubActivity), and sign-out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;


public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    public Intent getSignInIntent() {
        return SignInHubActivity.intent(context, options.getScopes());
    }

    public Task<Void> signOut() {
        GoogleSignIn.store(context, null);
        return Tasks.forResult(null);
    }

    public Task<Void> revokeAccess() {
        // This stub only clears the stored account, the same as signOut, while the library also
        // revokes the app's granted scopes on the server.
        GoogleSignIn.store(context, null);
        return Tasks.forResult(null);
    }
}
