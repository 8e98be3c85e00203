// Stands in for the Facebook SDK's LoginManager result callback under its renamed name: hands the login
// screen's result to the LoginManager and the app's callback.
package d7;

import android.content.Intent;

import com.facebook.login.o_2;

public class e_2 implements v6.a_2.a_3 {
    private final o_2 loginManager;
    private final h6.d_2<g_2> callback;

    @SuppressWarnings("unchecked")
    public e_2(o_2 loginManager, h6.d_2 callback) {
        this.loginManager = loginManager;
        this.callback = callback;
    }

    @Override
    public boolean a(int resultCode, Intent data) { return loginManager.onActivityResult(resultCode, data, callback); }
}
