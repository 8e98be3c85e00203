package callbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** Error consumers shared by the call's one-off requests. */
public final class RxErrorCallbacks {
    /** The call report could not be sent: the error is recorded. */
    public static final io.reactivex.functions.Consumer onStatsReportError = error -> FirebaseCrashlytics.getInstance().recordException((Throwable) error);
}
