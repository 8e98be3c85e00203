package app.core;

import com.lanlenex.oscar.OscarApplication;

/**
 * The running application, for code that has no Context of its own. Its callers read it under
 * several names; set() gives them all the one instance (OscarApplication.onCreate).
 */
public final class AppContext {
    public static OscarApplication instance, application, context, holder, activityState, state, oscarApp,
            app, activityHolder;

    /** The activity holder's state as reported to the socket. */
    public enum ActivityHolderState { ACTIVE }

    public static void set(OscarApplication oscarApplication) {
        instance = application = context = holder = activityState = state = oscarApp = app = activityHolder =
                oscarApplication;
    }
}
