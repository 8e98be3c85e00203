/*
 * Defers a Session call that takes two Strings and a Connection. run passes them in stored order
 * to y for kind 0, or to m for any other kind.
 */
package app.opentok.tasks;

import com.opentok.android.Connection;
import com.opentok.android.Session;

public final class SessionStringConnectionRunnable implements Runnable {

    public final int kind;
    public final Session target;
    public final String first;
    public final String second;
    public final Connection connection;

    public SessionStringConnectionRunnable(
            Session target, String first, String second, Connection connection, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.connection = connection;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Session.y(target, first, second, connection);
                break;
            }
            // Any non-zero kind, positive or negative, calls m.
            default: {
                Session.m(target, first, second, connection);
            }
        }
    }
}
