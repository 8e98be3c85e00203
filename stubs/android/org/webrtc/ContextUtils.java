// Stands in for WebRTC's ContextUtils (the WebRTC library is not served on Central): holds the application context.
package org.webrtc;

import android.content.Context;

public class ContextUtils {
    private static Context applicationContext;

    public static void initialize(Context context) {
        if (context == null) throw new IllegalArgumentException("Application context cannot be null for ContextUtils.initialize.");
        applicationContext = context;
    }

    public static Context getApplicationContext() { return applicationContext; }
}
