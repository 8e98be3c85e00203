/*
 * Defers a SubscriberKit error callback. It stores the subscriber and an OpentokError, and run
 * hands both to x for kind 0 or to d for any other kind.
 */
package app.opentok.tasks;

import com.opentok.android.OpentokError;
import com.opentok.android.SubscriberKit;

public final class SubscriberErrorRunnable implements Runnable {

    public final int kind;
    public final SubscriberKit target;
    public final OpentokError error;

    public SubscriberErrorRunnable(SubscriberKit target, OpentokError error, int kind) {
        this.kind = kind;
        this.target = target;
        this.error = error;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                SubscriberKit.x(target, error);
                break;
            }
            // Reached by kind 1 and by every other non-zero value.
            default: {
                SubscriberKit.d(target, error);
            }
        }
    }
}
