/*
 * Defers a Session error callback. It stores the session and an OpentokError, and run passes both
 * to one of two static Session methods chosen by kind.
 */
package app.opentok.tasks;

import com.opentok.android.OpentokError;
import com.opentok.android.Session;

public final class SessionErrorRunnable implements Runnable {

    public final int kind;
    public final Session target;
    public final OpentokError error;

    public SessionErrorRunnable(Session target, OpentokError error, int kind) {
        this.kind = kind;
        this.target = target;
        this.error = error;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Session.k(target, error);
                break;
            }
            // Only kind 0 calls k; any other value calls z.
            default: {
                Session.z(target, error);
            }
        }
    }
}
