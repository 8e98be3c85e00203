/*
 * Defers a Session call that carries MuteForcedInfo. run forwards the session and info to G for
 * kind 0, or to x otherwise.
 */
package app.opentok.tasks;

import com.opentok.android.MuteForcedInfo;
import com.opentok.android.Session;

public final class SessionMuteRunnable implements Runnable {

    public final int kind;
    public final Session target;
    public final MuteForcedInfo info;

    public SessionMuteRunnable(Session target, MuteForcedInfo info, int kind) {
        this.kind = kind;
        this.target = target;
        this.info = info;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Session.G(target, info);
                break;
            }
            // Covers kind 1 and every other non-zero value.
            default: {
                Session.x(target, info);
            }
        }
    }
}
