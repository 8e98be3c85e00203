package analytics.flurry;

import analytics.events.FirebaseEvents;

import com.flurry.android.FlurryAgent;

import java.util.Map;

/** Sends the app's analytics events: Flurry events with parameters, Firebase content selections. */
public final class AnalyticsLogger {
    public static void logEvent(String event, Map<String, String> params) {
        FlurryAgent.logEvent(event, params);
    }

    public static void logEvent(String item, String contentType) {
        FirebaseEvents.logSelectContent(item, contentType);
    }
}
