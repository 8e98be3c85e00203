/*
 * Defers a no-argument call on a Session. run maps kinds 0 to 8 each to its own static Session
 * method, passes the stored target and returns right after that one call. The caller chooses kind,
 * so creators and this switch must agree on the numbering.
 */
package app.opentok.tasks;

import com.opentok.android.Session;

public final class SessionActionRunnable implements Runnable {

    public final int kind;
    public final Session target;

    public SessionActionRunnable(Session target, int kind) {
        this.kind = kind;
        // The switch holds only a default branch, so target is stored the same way for every kind.
        switch (kind) {
            default:
                this.target = target;
        }
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                Session.J(this.target);
                return;
            case 1:
                Session.j(this.target);
                return;
            case 2:
                Session.c(this.target);
                return;
            case 3:
                Session.b(this.target);
                return;
            case 4:
                Session.r(this.target);
                return;
            case 5:
                Session.A(this.target);
                return;
            case 6:
                Session.u(this.target);
                return;
            case 7:
                Session.d(this.target);
                return;
            case 8:
                Session.t(this.target);
                return;
            // Kinds 9 and above, and negative kinds, all end here in v.
            default:
                Session.v(this.target);
        }
    }
}
