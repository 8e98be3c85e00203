package callbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** Consumers shared by the call's one-off requests. */
public final class RxCallbacks {
    /** The server took the call report; nothing more to do. */
    public static final qe.f_2 onStatsReported = result -> {
    };

    /** The connectivity probe failed: the error is recorded. */
    public static final qe.f_2 onPageCheckError = error -> FirebaseCrashlytics.getInstance().recordException((Throwable) error);
}
