package callbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.functions.Consumer;

/** The shared error consumer of MainActivity's requests: the failure goes to Crashlytics. */
public final class ErrorConsumer implements Consumer<Throwable> {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
