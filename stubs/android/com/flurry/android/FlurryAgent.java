// Stands in for the Flurry analytics agent, FlurryAgent (logEvent; Builder): events go to the Android log, none leave the device.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {
    /** Logs an event with its parameters once the agent is built. */
    public static void logEvent(String event, Map<String, String> params) {
        if (!com.flurry.sdk.a_2.s.get()) {
            com.flurry.sdk.f0_2.b(2, "FlurryAgent", "Invalid call to logEvent. Flurry is not initialized");
            return;
        }
        Log.i("Flurry", event + (params == null ? "" : " " + params));
    }

    /** The agent's builder: a = log level, b and c = the crash and session switches, d = performance metrics, f = logging on (its private fields, under their renamed names). */
    public static class Builder {
        public int a = 5;
        public boolean b;
        public boolean c;
        public int d;
        public boolean f;

        public void build(Context context, String apiKey) {
            if (context == null || apiKey == null || apiKey.isEmpty()) throw new IllegalArgumentException("Context and API key must be given");
            com.flurry.sdk.a_2.j().apiKey = apiKey;
            com.flurry.sdk.a_2.s.set(true);
        }
    }
}
