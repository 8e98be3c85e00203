/*
 * Defers a Session call about a Connection. run maps kinds 0, 1 and 2 to o, h and s, passing the
 * session and connection. Every other kind calls p.
 */
package app.opentok.tasks;

import com.opentok.android.Connection;
import com.opentok.android.Session;

public final class SessionConnectionRunnable implements Runnable {

    public final int kind;
    public final Session target;
    public final Connection connection;

    public SessionConnectionRunnable(Session target, Connection connection, int kind) {
        this.kind = kind;
        this.target = target;
        this.connection = connection;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Session.o(target, connection);
                break;
            }
            case 1: {
                Session.h(target, connection);
                break;
            }
            case 2: {
                Session.s(target, connection);
                break;
            }
            // Reached by kind 3 and by any other value outside 0 to 2.
            default: {
                Session.p(target, connection);
            }
        }
    }
}
