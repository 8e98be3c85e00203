// Stands in for Google Sign-In's client (play-services-auth needs the Play services app, absent here): sign-in
// completes with the account of the one setting GoogleSignIn.ACCOUNT_SETTING and fails while it is empty.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    /** The sign-in screen's action; its result intent goes to GoogleSignIn.getSignedInAccountFromIntent. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private final Context context;
    final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** The sign-in screen is the Play services app's. */
    public Intent getSignInIntent() { return new Intent(ACTION_SIGN_IN).setPackage("com.google.android.gms"); }

    public Task<GoogleSignInAccount> silentSignIn() { return GoogleSignIn.signIn(4); }

    public Task<Void> signOut() { return Tasks.forResult(null); }
}
