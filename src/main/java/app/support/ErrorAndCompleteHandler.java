/*
 * Forwards an Rx completion or error to a CompletableEmitter, so one instance can serve as both
 * the onComplete Action and the onError Consumer of a subscription.
 */
package app.support;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ErrorAndCompleteHandler implements io.reactivex.functions.Consumer, io.reactivex.functions.Action {

    // Mode 0 also reports errors to Crashlytics
    public final int mode;
    public final io.reactivex.CompletableEmitter emitter;

    public ErrorAndCompleteHandler(io.reactivex.CompletableEmitter taskCallback, int mode) {
        this.mode = mode;
        this.emitter = taskCallback;
    }

    @Override
    public void run() {
        this.emitter.onComplete();
    }

    @Override
    public void accept(Object throwable) {
        // The argument is cast to Throwable, so it must be one; any mode other than 0 forwards the
        // error without reporting it.
        switch (this.mode) {
            case 0:
                FirebaseCrashlytics.getInstance().recordException((Throwable) throwable);
                this.emitter.onError((Throwable) throwable);
                return;
            default:
                this.emitter.onError((Throwable) throwable);
                return;
        }
    }
}
