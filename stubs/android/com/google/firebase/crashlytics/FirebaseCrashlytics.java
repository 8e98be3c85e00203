// Stands in for Firebase Crashlytics (not served on Central): records logs and non-fatal exceptions to the Android log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private String userId;

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void log(String message) { Log.i(TAG, String.valueOf(message)); }

    public void recordException(Throwable throwable) {
        if (throwable == null) { Log.w(TAG, "recordException: null throwable ignored"); return; }
        Log.e(TAG, "non-fatal" + (userId == null ? "" : " (user " + userId + ")"), throwable);
    }

    public void setUserId(String identifier) { userId = identifier; }
}
