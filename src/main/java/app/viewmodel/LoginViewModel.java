/*
 * Drives social sign-in with Facebook and Google and relays the outcome. The token from either
 * provider goes to the server's socialSignUp with a SignUpCallback bound to this view model; when
 * signInListener is set, the token goes to that listener instead. onSignedIn saves the account
 * with whichever token was obtained and tells signInDelegate, while onSignInFailed signs out of
 * both providers. The screen must forward activity results to onActivityResult for the callback
 * from registerFacebookCallback to run, and initGoogleClient must run before
 * getGoogleSignInIntent.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.silvertech.R;

import account.AccountService;
import account.SignUpCallback;

import app.callbacks2.UiAction;
import app.di2.AppComponent;
import app.launcher.AppPreferences;
import app.remote.RemoteCallback;
import app.ui2.SocialSignUpFragment;
import app.viewmodel2.BaseViewModel;

import java.util.Objects;

public class LoginViewModel extends BaseViewModel implements RemoteCallback {
    public static final int DEFAULT_TYPE = 0;
    public CallbackManager facebookCallbackManager;
    /**
     * When non-null, this token decides the account type in handleFacebookSignIn and takes
     * precedence over the Google token.
     */
    public String facebookToken;
    public String googleAccountName;
    public GoogleSignInClient googleClient;
    public String googleIdToken;
    /**
     * Must be set before a sign-in succeeds: onSignedIn calls it without a null check, unlike
     * onSignInFailed.
     */
    public RemoteCallback signInDelegate;
    /**
     * When non-null, tokens from either provider go to this listener instead of the server
     * sign-up.
     */
    public SocialSignUpFragment.SignUpCallback signInListener;
    public AppPreferences prefsRepo;

    @Override
    public void onSignedIn() {
        // Loading is cleared first, then the account is saved, then the delegate is told.
        setLoading(false);
        handleFacebookSignIn();
        this.signInDelegate.onSignedIn();
    }

    @Override
    public void onSignInFailed(int i) {
        setLoading(false);
        Objects.requireNonNull(this.accountService);
        // Both providers are signed out on any failure. The Google sign-out runs only if
        // initGoogleClient created a client, and a failure of that sign-out goes to
        // UiAction.INSTANCE_1.
        LoginManager.getInstance().logOut();
        GoogleSignInClient googleSignInClient = this.googleClient;
        if (googleSignInClient != null) {
            Objects.requireNonNull(this.accountService);
            googleSignInClient.signOut().addOnFailureListener(UiAction.INSTANCE_1);
        }
        RemoteCallback remoteCallback = this.signInDelegate;
        if (remoteCallback != null) {
            remoteCallback.onSignInFailed(i);
        }
    }

    public LoginViewModel(Application application) {
        super(application);
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        this.accountService = appComponent.uploadProvider.get();
        this.apiRepository = appComponent.sessionProvider.get();
        this.dispatcher = appComponent.dispatcherProvider.get();
        this.settingsStore = appComponent.pageProvider.get();
        this.prefsRepo = appComponent.preferencesProvider.get();
    }

    /**
     * Replaces any previous callback manager and logs out of Facebook first. It then registers a
     * login callback under the Login request code of the new manager, and onActivityResult later
     * looks the callback up by that code.
     */
    public void registerFacebookCallback() {
        this.facebookCallbackManager = new CallbackManagerImpl();
        LoginManager.getInstance().logOut();
        LoginManager loginManager = LoginManager.getInstance();
        CallbackManager callbackManager = this.facebookCallbackManager;
        FacebookCallback callback = new FacebookCallback<LoginResult>() {
            // As the Google path: the token is kept (handleFacebookSignIn saves the account with
            // it) and signs up on the server, or goes to the sign-up listener when there is one.
            @Override
            public void onSuccess(LoginResult result) {
                AccessToken accessToken = result.getAccessToken();
                // The Facebook user id is stored under facebookUserID, and handleFacebookSignIn
                // reads it back to build the account name.
                prefsRepo.userPrefs.edit().putString("facebookUserID", accessToken.getUserId()).apply();
                facebookToken = accessToken.getToken();
                if (signInListener == null) {
                    setLoading(true);
                    // enqueue runs the request asynchronously. Loading stays true until onSignedIn
                    // or onSignInFailed clears it.
                    accountService.api.apiService.socialSignUp("facebook", facebookToken, "picomus").enqueue(new SignUpCallback(accountService, "facebook", LoginViewModel.this));
                    return;
                }
                // Facebook gives no account name here, so an empty one is passed.
                signInListener.onCredentialsReceived(facebookToken, "");
            }

            @Override
            public void onCancel() {
                // A cancelled or failed login reports code -1, as does a failed Google sign-in.
                onSignInFailed(-1);
            }

            @Override
            public void onError(FacebookException error) {
                FirebaseCrashlytics.getInstance().recordException(error);
                onSignInFailed(-1);
            }
        };
        Objects.requireNonNull(loginManager);
        // The callback map exists only on CallbackManagerImpl, so any other manager type is
        // rejected.
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        CallbackManagerImpl callbackManagerImpl = (CallbackManagerImpl) callbackManager;
        int requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
        d7.e_2 loginCallback = new d7.e_2(loginManager, callback);
        Objects.requireNonNull(callbackManagerImpl);
        callbackManagerImpl.callbacks.put(requestCode, loginCallback);
    }

    public void initGoogleClient(Context context) {
        // Requests an ID token for the server client id plus the email. getGoogleSignInIntent
        // throws NullPointerException until this has run.
        this.googleClient = GoogleSignIn.getClient(context, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(context.getString(R.string.server_client_id)).requestEmail().build());
    }

    public Intent getGoogleSignInIntent() {
        return this.googleClient.getSignInIntent();
    }

    /**
     * i is the request code and i2 the result code. Results are ignored until
     * registerFacebookCallback has created the manager. A code missing from both this manager and
     * the static map does nothing.
     */
    public void onActivityResult(int i, int i2, Intent intent) {
        CallbackManager callbackManager = this.facebookCallbackManager;
        if (callbackManager != null) {
            CallbackManagerImpl.Callback callback = ((CallbackManagerImpl) callbackManager).callbacks.get(i);
            if (callback != null) {
                callback.onActivityResult(i2, intent);
            } else {
                Integer requestCode = i;
                CallbackManagerImpl.Callback staticCallback;
                // Fall back to the callbacks registered for all managers
                synchronized (CallbackManagerImpl.class) {
                    staticCallback = CallbackManagerImpl.staticCallbacks.get(requestCode);
                }
                if (staticCallback != null) {
                    staticCallback.onActivityResult(i2, intent);
                }
            }
        }
    }

    public void handleGoogleSignIn(Context context, Intent intent) {
        try {
            // getResult throws ApiException when the intent carries a failed sign-in, which leads
            // to onSignInFailed(-1).
            GoogleSignInAccount result = GoogleSignIn.getSignedInAccountFromIntent(intent).getResult(ApiException.class);
            AppPreferences appPreferences = this.prefsRepo;
            String id = result.getId();
            appPreferences.userPrefs.edit().putString("googleUserID", id).apply();
            // This display name is formatted into google_account_name. It is passed to the
            // listener and later used when the account is saved.
            this.googleAccountName = context.getString(R.string.google_account_name, result.getDisplayName());
            String token = this.googleIdToken = result.getIdToken();
            SocialSignUpFragment.SignUpCallback signUpCallback = this.signInListener;
            if (signUpCallback == null) {
                setLoading(true);
                AccountService accountService = this.accountService;
                String googleToken = this.googleIdToken;
                accountService.api.apiService.socialSignUp("google", googleToken, "picomus").enqueue(new SignUpCallback(accountService, "google", this));
                return;
            }
            signUpCallback.onCredentialsReceived(token, this.googleAccountName);
        } catch (ApiException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            onSignInFailed(-1);
        }
    }

    /**
     * Saves the account for whichever provider produced a token. With a Facebook token it saves
     * type 2 under a name built from the stored facebookUserID; otherwise it saves type 3 with the
     * Google name and ID token. Both use the user id from preferences.
     */
    public final void handleFacebookSignIn() {
        String userId = this.prefsRepo.getUserId();
        if (this.facebookToken != null) {
            AccountService accountService = this.accountService;
            String token = this.facebookToken;
            String preferenceValue = accountService.prefs.userPrefs.getString("facebookUserID", "");
            accountService.saveAccount(2, accountService.context.getString(R.string.facebook_account_name, preferenceValue, ""), token, userId);
            return;
        }
        this.accountService.saveAccount(3, this.googleAccountName, this.googleIdToken, userId);
    }
}
