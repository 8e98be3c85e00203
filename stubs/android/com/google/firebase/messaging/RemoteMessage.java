// Stands in for Firebase Cloud Messaging's RemoteMessage (not served on Central): a push message's data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) { this.bundle = bundle; }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) if (bundle.get(key) instanceof String) data.put(key, bundle.getString(key));
        return data;
    }
}
