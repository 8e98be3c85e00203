// Stands in for the Google Places SDK (not served on Central): initialisation only records the key.
package com.google.android.libraries.places.api;

import android.content.Context;

public class Places {
    private static String apiKey;

    public static synchronized void initialize(Context appContext, String key) {
        apiKey = key;
    }

    public static synchronized boolean isInitialized() { return apiKey != null; }
}
