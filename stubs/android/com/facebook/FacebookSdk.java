// Stands in for the Facebook SDK's FacebookSdk (the login SDK is not used here); nothing is sent to Facebook.
package com.facebook;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashSet;

public class FacebookSdk {
    public static final HashSet<LoggingBehavior> loggingBehaviors = new HashSet<>();
    public static volatile String applicationId;
    public static volatile Context applicationContext;
    /** The base of the SDK's activity request codes. */
    private static int callbackRequestCodeOffset = 0xface;

    public static synchronized void sdkInitialize(Context context) {
        if (applicationContext != null) return;
        applicationContext = context.getApplicationContext();
        try {
            Bundle meta = applicationContext.getPackageManager().getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null && meta.get("com.facebook.sdk.ApplicationId") != null) applicationId = String.valueOf(meta.get("com.facebook.sdk.ApplicationId"));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    public static boolean isInitialized() { return applicationContext != null; }

    public static Context getApplicationContext() {
        com.facebook.internal.Validate.sdkInitialized();
        return applicationContext;
    }

    public static String getApplicationId() { return applicationId; }

    public static int getCallbackRequestCodeOffset() { return callbackRequestCodeOffset; }
}
