// Stands in for the Facebook SDK's FacebookSdk (the login SDK is not used here).
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) { e_2.k(context); }

    public static boolean isInitialized() { return e_2.i != null; }

    public static Context getApplicationContext() {
        v6.q_2.e();
        return e_2.i;
    }
}
