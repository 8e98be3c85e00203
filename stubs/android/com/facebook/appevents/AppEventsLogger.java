// Stands in for the Facebook SDK's AppEventsLogger (the SDK is not used here): app activations go to the Android log, none to Facebook.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {
    public static void activateApp(Application application, String applicationId) {
        com.facebook.FacebookSdk.sdkInitialize(application);
        Log.i("AppEvents", "activateApp " + application.getPackageName() + (applicationId != null ? " " + applicationId : com.facebook.FacebookSdk.getApplicationId() != null ? " " + com.facebook.FacebookSdk.getApplicationId() : ""));
    }
}
