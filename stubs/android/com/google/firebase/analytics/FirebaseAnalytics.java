// Stands in for Firebase Analytics (not served on Central): logs each event and its parameters to the Android log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    private boolean collectionEnabled = true;

    public void setAnalyticsCollectionEnabled(boolean enabled) { collectionEnabled = enabled; }

    public void logEvent(String name, Bundle params) {
        if (!collectionEnabled) return;
        StringBuilder sb = new StringBuilder(name);
        if (params != null) for (String key : params.keySet()) sb.append(' ').append(key).append('=').append(params.get(key));
        Log.i("Analytics", sb.toString());
    }
}
