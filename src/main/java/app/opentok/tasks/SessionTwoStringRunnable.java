/*
 * Defers a Session call that takes two Strings. run forwards session, first and second in that
 * order, to q for kind 0 or to H for any other kind.
 */
package app.opentok.tasks;

import com.opentok.android.Session;

public final class SessionTwoStringRunnable implements Runnable {

    public final int kind;
    public final Session target;
    public final String first;
    public final String second;

    public SessionTwoStringRunnable(Session target, String first, String second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Session.q(target, first, second);
                break;
            }
            // Covers kind 1 and every other non-zero value.
            default: {
                Session.H(target, first, second);
            }
        }
    }
}
