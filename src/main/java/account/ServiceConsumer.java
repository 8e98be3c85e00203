/*
 * RxJava Consumer that AccountService uses as both the success and the error end of its
 * registerDevice and sendToken subscriptions, with kind choosing the behavior.
 */
package account;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.functions.Consumer;

// Kinds 0 and 1 handle the device registration result, 2 and 3 the token result.
public final class ServiceConsumer implements Consumer {
    public final int kind;
    public final AccountService service;

    public ServiceConsumer(AccountService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void accept(Object o) {
        // Success values are ignored. The error kinds cast the argument to Throwable, print it and
        // record it in Crashlytics. Any kind other than 0, 1 or 2 takes the error path.
        switch (kind) {
            case 0:
                return;
            case 1: {
                Throwable registerError = (Throwable) o;
                registerError.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(registerError);
                return;
            }
            case 2:
                return;
            default: {
                Throwable tokenError = (Throwable) o;
                tokenError.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(tokenError);
            }
        }
    }
}
