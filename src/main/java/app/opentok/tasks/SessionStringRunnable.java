/*
 * Defers a Session call that takes one String. run passes the session and id to g for kind 0, or
 * to e otherwise.
 */
package app.opentok.tasks;

import com.opentok.android.Session;

public final class SessionStringRunnable implements Runnable {

    public final int kind;
    public final Session target;
    public final String id;

    public SessionStringRunnable(Session target, String id, int kind) {
        this.kind = kind;
        this.target = target;
        this.id = id;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Session.g(target, id);
                break;
            }
            // Every kind except 0 calls e.
            default: {
                Session.e(target, id);
            }
        }
    }
}
