// Stands in for Google Sign-In (play-services-auth needs the Play services app, absent here): sign-in completes with
// the account that the system property ACCOUNT_SETTING holds ("Display Name <email>" or an email) and fails while it is empty.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {
    public static final String ACCOUNT_SETTING = "signin.google.account";
    /** GoogleSignInStatusCodes.SIGN_IN_FAILED. */
    static final int SIGN_IN_FAILED = 12500;

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) { return new GoogleSignInClient(context, options); }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) { return signIn(SIGN_IN_FAILED); }

    static Task<GoogleSignInAccount> signIn(int failureCode) {
        GoogleSignInAccount account = GoogleSignInAccount.fromSetting();
        return account != null ? Tasks.forResult(account) : Tasks.forException(new ApiException(new Status(failureCode)));
    }
}
