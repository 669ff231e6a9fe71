/*
 * Starts Google sign-in by emitting the client's sign-in intent to signInLauncher's collectors.
 */
package app.backup.save

import com.google.android.gms.auth.api.signin.GoogleSignInClient

internal suspend fun SaveBackupViewModel.launchSignIn(signInClient: GoogleSignInClient) {
    val intent = signInClient.signInIntent
    signInLauncher.emit(intent)
}
