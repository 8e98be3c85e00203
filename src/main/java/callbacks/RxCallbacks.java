package callbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** Consumers shared by the call's one-off requests. */
public final class RxCallbacks {
    /** The server took the call report; nothing more to do. */
    public static final io.reactivex.functions.Consumer onStatsReported = result -> {
    };

    /** The connectivity probe failed: the error is recorded. */
    public static final io.reactivex.functions.Consumer onPageCheckError = error -> FirebaseCrashlytics.getInstance().recordException((Throwable) error);
}
