package app.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** Ties crash reports to the signed-in user. */
public final class UrlUtils {
    public static void setCrashUserId(String userId) {
        FirebaseCrashlytics.getInstance().setUserId(userId);
    }
}
