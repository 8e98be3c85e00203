package analytics.events;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class FirebaseEvents {

	public static FirebaseAnalytics analytics = null;
	public static ArrayList<Bundle> pendingEvents = new ArrayList<Bundle>();

	/**
	 * Does nothing while analytics is null; such calls are dropped, not queued.
	 */
	public static void logSelectContent(String s1, String s2) {
		if (analytics != null) {
			Bundle bundle = new Bundle();
			bundle.putString("item_name", s1);
			bundle.putString("item_id", "1");
			// s1 and s2 are joined with no separator: "a" and "b" give "ab".
			bundle.putString("content_type", s1 + s2);

			try {
				analytics.logEvent("select_content", bundle);
			}
			catch (Exception ex) {
				// Only events whose logEvent call throws land here; nothing in this class sends
				// them again.
				pendingEvents.add(bundle);
			}
		}
	}

	/**
	 * Logs an event by name with no parameters; like logSelectContent, nothing happens while
	 * analytics is null, and a failed call keeps its bundle in pendingEvents.
	 */
	public static void log(String event) {
		if (analytics != null) {
			Bundle bundle = new Bundle();
			try {
				analytics.logEvent(event, bundle);
			}
			catch (Exception ex) {
				pendingEvents.add(bundle);
			}
		}
	}

}
