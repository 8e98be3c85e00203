// Stands in for the Facebook SDK's LoginManager under its renamed name (b = instance, e = logOut, h = check the
// permissions, a = make a request, g = start the login). The login screen is an activity started for result; its
// result completes with the account that the system property ACCOUNT_SETTING holds and fails while it is empty.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.AccessToken;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.UUID;

public class o_2 {
    public static final String ACCOUNT_SETTING = "signin.facebook.account";
    public static final String ACTION_LOGIN = "com.facebook.FacebookActivity";
    private static final o_2 INSTANCE = new o_2();

    public static o_2 b() { return INSTANCE; }

    public void e() { AccessToken.setCurrentAccessToken(null); }

    /** Read permissions only: publish permissions are refused. */
    public void h(Collection<String> permissions) {
        if (permissions == null) return;
        for (String p : permissions)
            if (p != null && (p.startsWith("publish") || p.startsWith("manage") || p.equals("ads_management") || p.equals("create_event") || p.equals("rsvp_event")))
                throw new FacebookException("Cannot pass a publish or manage permission (" + p + ") to a request for read authorization");
    }

    public LoginClient.Request a(Collection<String> permissions) { return new LoginClient.Request(permissions); }

    public void g(Delegate delegate, LoginClient.Request request) {
        Intent intent = new Intent(ACTION_LOGIN).putExtra("permissions", request.permissions.toArray(new String[0]));
        delegate.startActivityForResult(intent, com.facebook.internal.CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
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

    /** Starts the login screen for result. */
    public interface Delegate {
        void startActivityForResult(Intent intent, int requestCode);
    }

    /** Starts it from an activity. */
    public static class b_2 implements Delegate {
        private final Activity activity;

        public b_2(Activity activity) { this.activity = activity; }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) { activity.startActivityForResult(intent, requestCode); }
    }

    /** Starts it from the app's fragment wrapper, through its startActivityForResult(Intent, int). */
    public static class c_2 implements Delegate {
        private final Object fragment;

        public c_2(Object fragmentWrapper) { this.fragment = fragmentWrapper; }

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
