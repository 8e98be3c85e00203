package app.callbacks2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** Error consumers for subscriptions that only need their failures recorded. */
public final class ErrorConsumers {
    public static final io.reactivex.functions.Consumer DEFAULT_HANDLER = error -> FirebaseCrashlytics.getInstance().recordException((Throwable) error);
}
