package handlers;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.imaging.Logger;

import io.reactivex.functions.Consumer;

/**
 * The shared error consumer of the debug actions: logs the error and records it.
 */
public final class ErrorHandler implements Consumer<Throwable> {
    public static final ErrorHandler INSTANCE = new ErrorHandler();

    @Override
    public void accept(Throwable throwable) {
        Logger.error(throwable);
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
