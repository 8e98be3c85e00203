package app.launcher;

import android.util.Log;

import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.model.remote.DeviceLoginResponse;
import com.lanlenex.oscar.network.FirebaseCloudMessagingService;

import app.remote.RemoteCallback;

/**
 * Both outcomes (kind 0 result, kind 1 error) of ending the old session for a "device:login"
 * push: either way the device then signs in with the e-mail and password the push carries
 * (decrypted with the device key) and, once signed in, opens the main screen.
 */
public final class DeviceLoginCallback implements io.reactivex.functions.Consumer<Object> {
    public final LogoutManager handler;
    public final FirebaseCloudMessagingService service;
    public final DeviceLoginResponse response;
    public final int kind;

    public DeviceLoginCallback(LogoutManager handler, FirebaseCloudMessagingService service, DeviceLoginResponse response, int kind) {
        this.handler = handler;
        this.service = service;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        if (kind == 1) {
            Log.w("DeviceLogin", "old session not ended", (Throwable) result);
        }
        AppPreferences prefs = handler.preferences;
        service.tokenManager.loginWithEmail(response.getEmail(prefs), response.getPassword(prefs), new RemoteCallback() {
            @Override
            public void onSignedIn() {
                service.startActivity(MainActivity.createAfterLoginIntent(service, true));
            }

            @Override
            public void onSignInFailed(int code) {
                Log.w("DeviceLogin", "sign-in failed: " + code);
            }
        });
    }
}
