/*
 * Sends user identity and screen views to Flurry through static methods. setUserProperties hands
 * the user id (when given), the project name and the project roles to the agent from a_2.j() as
 * three separate tasks, and each one is guarded by its own check of a_2.s. logView and track
 * record a Flurry event named after the screen. logSelectContent forwards to FirebaseEvents.
 */
package app.events2;

import com.flurry.android.FlurryAgent;
import com.flurry.sdk.a_2$b;
import com.flurry.sdk.a_2$c;
import com.flurry.sdk.a_2$d;

import com.flurry.sdk.f0_2;

import java.util.HashMap;
import java.util.List;

public class AnalyticsTracker {
    public static final int TRACK_ID = 0;

    /**
     * A null str skips only the user id. The Project and ProjectRoles properties are still passed
     * on with str2 and list as given, null included.
     */
    public static void setUserProperties(String str, String str2, List<String> list) {
        if (str != null) {
            com.flurry.sdk.a_2 userAgent = com.flurry.sdk.a_2.j();
            // When a_2.s is false, the message goes to f0_2.b and nothing is passed to e. The same
            // check repeats before each of the two property tasks below.
            if (!com.flurry.sdk.a_2.s.get()) {
                f0_2.b(2, "FlurryAgentImpl", "Invalid call to setUserId. Flurry is not initialized");
            } else {
                userAgent.e(new a_2$b(userAgent, str));
            }
        }
        com.flurry.sdk.a_2 projectAgent = com.flurry.sdk.a_2.j();
        if (!com.flurry.sdk.a_2.s.get()) {
            f0_2.b(2, "FlurryAgentImpl", "Invalid call to UserProperties.set. Flurry is not initialized");
        } else {
            projectAgent.e(new a_2$c(projectAgent, "Project", str2));
        }
        com.flurry.sdk.a_2 rolesAgent = com.flurry.sdk.a_2.j();
        if (!com.flurry.sdk.a_2.s.get()) {
            f0_2.b(2, "FlurryAgentImpl", "Invalid call to UserProperties.set. Flurry is not initialized");
        } else {
            rolesAgent.e(new a_2$d(rolesAgent, "ProjectRoles", list));
        }
    }

    /**
     * The screen name is both the event name and the value under the key VIEW. For example,
     * logView("Home") logs event "Home" with {VIEW=Home}.
     */
    public static void logView(String str) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("VIEW", str);
        FlurryAgent.logEvent(str, hashMap);
    }

    /** A content selection, as Firebase's select_content event. */
    public static void logSelectContent(String item, String contentType) {
        analytics.events.FirebaseEvents.logSelectContent(item, contentType);
    }

    public static void track(String view) {
        logView(view);
    }
}
