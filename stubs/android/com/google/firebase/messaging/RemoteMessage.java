// Stands in for Firebase Cloud Messaging's RemoteMessage (not served on Central): a push message's sender, data and notification.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) { this.bundle = bundle; }

    public String getFrom() { return bundle.getString("from"); }

    /** The data pairs: every string extra but the sender and the notification's keys. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet())
            if (bundle.get(key) instanceof String && !key.equals("from") && !key.startsWith("gcm.notification.")) data.put(key, bundle.getString(key));
        return data;
    }

    /** The notification part, or null when the message has none. */
    public Notification getNotification() {
        return bundle.containsKey("gcm.notification.title") || bundle.containsKey("gcm.notification.body")
                ? new Notification(bundle.getString("gcm.notification.title"), bundle.getString("gcm.notification.body")) : null;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() { return title; }

        public String getBody() { return body; }
    }
}
