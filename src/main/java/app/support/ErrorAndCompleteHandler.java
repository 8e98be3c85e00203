package app.support;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Completion (run) and errors (a) go to the same emitter.
 */
public final class ErrorAndCompleteHandler implements qe.f_2, qe.a_2 {

    // Mode 0 also reports errors to Crashlytics
    public final int mode;
    public final ne.c_2 emitter;

    public ErrorAndCompleteHandler(ne.c_2 taskCallback, int mode) {
        this.mode = mode;
        this.emitter = taskCallback;
    }

    @Override
    public void run() {
        ((ve.a_2.a_3) this.emitter).a();
    }

    @Override
    public void a(Object throwable) {
        switch (this.mode) {
            case 0:
                // Recorded before forwarding, so the report exists even if forwarding throws.
                FirebaseCrashlytics.getInstance().recordException((Throwable) throwable);
                ((ve.a_2.a_3) this.emitter).b((Throwable) throwable);
                return;
            default:
                ((ve.a_2.a_3) this.emitter).b((Throwable) throwable);
                return;
        }
    }
}
