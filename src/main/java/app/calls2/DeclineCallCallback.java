/*
 * Rx consumer for a decline request: kind 0 is the success handler and any other kind the error
 * handler, which records the Throwable with Firebase Crashlytics. Both paths end by calling
 * finishDecline on the receiver.
 */
package app.calls2;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.apps.calls.DeclineCallReceiver;

import io.reactivex.functions.Consumer;

public final class DeclineCallCallback implements Consumer {
    public final int kind;
    public final DeclineCallReceiver receiver;
    public final Context context;

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                receiver.finishDecline(context);
                return;
            default:
                // obj must be a Throwable here.
                FirebaseCrashlytics.getInstance().recordException((Throwable) obj);
                receiver.finishDecline(context);
                return;
        }
    }

    public DeclineCallCallback(DeclineCallReceiver declineCallReceiver, Context context, int kind) {
        this.kind = kind;
        receiver = declineCallReceiver;
        this.context = context;
    }
}
