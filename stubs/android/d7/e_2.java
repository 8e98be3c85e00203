// Stands in for the Facebook SDK's LoginManager result callback under its renamed name: hands the login
// screen's result to the LoginManager and the app's callback.
package d7;

import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class e_2 implements CallbackManagerImpl.Callback {
    private final LoginManager loginManager;
    private final FacebookCallback<LoginResult> callback;

    @SuppressWarnings("unchecked")
    public e_2(LoginManager loginManager, FacebookCallback callback) {
        this.loginManager = loginManager;
        this.callback = callback;
    }

    @Override
    public boolean onActivityResult(int resultCode, Intent data) { return loginManager.onActivityResult(resultCode, data, callback); }
}
