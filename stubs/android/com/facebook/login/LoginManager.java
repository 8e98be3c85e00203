// Stands in for the Facebook SDK's LoginManager (getInstance, logOut, validateReadPermissions = check the
// permissions, createLoginRequest = make a request, startLogin = start the login). The login screen is an activity
// started for result; its result completes with the account that the system property ACCOUNT_SETTING holds and fails
// while it is empty.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    public static final String ACCOUNT_SETTING = "signin.facebook.account";
    public static final String ACTION_LOGIN = "com.facebook.FacebookActivity";
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() { return INSTANCE; }

    public void logOut() { AccessToken.setCurrentAccessToken(null); }

    /** Read permissions only: publish permissions are refused. */
    public void validateReadPermissions(Collection<String> permissions) {
        if (permissions == null) return;
        for (String p : permissions)
            if (p != null && (p.startsWith("publish") || p.startsWith("manage") || p.equals("ads_management") || p.equals("create_event") || p.equals("rsvp_event")))
                throw new FacebookException("Cannot pass a publish or manage permission (" + p + ") to a request for read authorization");
    }

    public LoginClient.Request createLoginRequest(Collection<String> permissions) { return new LoginClient.Request(permissions); }

    public void startLogin(StartActivityDelegate startActivityDelegate, LoginClient.Request request) {
        Intent intent = new Intent(ACTION_LOGIN).putExtra("permissions", request.permissions.toArray(new String[0]));
        startActivityDelegate.startActivityForResult(intent, com.facebook.internal.CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
    }

    /** The login screen's result: a token for the setting's account, a cancel, or an error. */
    public boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            if (callback != null) callback.onCancel();
            return true;
        }
        String account = System.getProperty(ACCOUNT_SETTING, "").trim();
        if (account.isEmpty()) {
            if (callback != null) callback.onError(new FacebookException("Login failed: no account"));
            return true;
        }
        String[] asked = data == null ? null : data.getStringArrayExtra("permissions");
        LoginClient.Request request = new LoginClient.Request(asked == null ? null : java.util.Arrays.asList(asked));
        AccessToken token = new AccessToken(account, UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)).toString(), request.permissions);
        AccessToken.setCurrentAccessToken(token);
        if (callback != null) callback.onSuccess(new LoginResult(token, request.permissions));
        return true;
    }

    /** Starts it from an activity. */
    public static class ActivityStartActivityDelegate implements StartActivityDelegate {
        private final Activity activity;

        public ActivityStartActivityDelegate(Activity activity) { this.activity = activity; }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) { activity.startActivityForResult(intent, requestCode); }
    }

    /** Starts it from the app's fragment wrapper, through its startActivityForResult(Intent, int). */
    public static class FragmentStartActivityDelegate implements StartActivityDelegate {
        private final Object fragment;

        public FragmentStartActivityDelegate(Object fragmentWrapper) { this.fragment = fragmentWrapper; }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            try {
                fragment.getClass().getMethod("startActivityForResult", Intent.class, int.class).invoke(fragment, intent, requestCode);
            } catch (ReflectiveOperationException e) {
                throw new FacebookException("Cannot start the login from " + fragment + ": " + e);
            }
        }
    }
}
