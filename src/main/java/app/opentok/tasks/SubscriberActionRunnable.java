/*
 * Defers a no-argument call on a SubscriberKit. run maps kinds 0 to 16 each to its own static
 * SubscriberKit method, passes the stored target and returns after that one call. The caller picks
 * kind, and nothing here checks it. The number chosen at construction alone decides the action, so
 * creators and this switch must keep the same numbering.
 */
package app.opentok.tasks;

import com.opentok.android.SubscriberKit;

public final class SubscriberActionRunnable implements Runnable {

    public final int kind;
    public final SubscriberKit target;

    public SubscriberActionRunnable(SubscriberKit target, int kind) {
        this.kind = kind;
        // The switch has only a default branch, so target is stored unchanged whatever kind is.
        switch (kind) {
            default:
                this.target = target;
        }
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                SubscriberKit.D(this.target);
                return;
            case 1:
                SubscriberKit.s(this.target);
                return;
            case 2:
                SubscriberKit.w(this.target);
                return;
            case 3:
                SubscriberKit.j(this.target);
                return;
            case 4:
                SubscriberKit.t(this.target);
                return;
            case 5:
                SubscriberKit.u(this.target);
                return;
            case 6:
                SubscriberKit.v(this.target);
                return;
            case 7:
                SubscriberKit.b(this.target);
                return;
            case 8:
                SubscriberKit.q(this.target);
                return;
            case 9:
                SubscriberKit.r(this.target);
                return;
            case 10:
                SubscriberKit.y(this.target);
                return;
            case 11:
                SubscriberKit.f(this.target);
                return;
            case 12:
                SubscriberKit.o(this.target);
                return;
            case 13:
                SubscriberKit.k(this.target);
                return;
            case 14:
                SubscriberKit.A(this.target);
                return;
            case 15:
                SubscriberKit.h(this.target);
                return;
            case 16:
                SubscriberKit.l(this.target);
                return;
            // Kinds 17 and above, and negative kinds, all go to n.
            default:
                SubscriberKit.n(this.target);
        }
    }
}
