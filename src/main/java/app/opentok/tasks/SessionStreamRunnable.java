/*
 * Defers a Session call about a Stream. run maps kinds 0, 1 and 2 to F, n and l. Any other kind
 * calls a, with the stored session and stream.
 */
package app.opentok.tasks;

import com.opentok.android.Session;
import com.opentok.android.Stream;

public final class SessionStreamRunnable implements Runnable {

    public final int kind;
    public final Session target;
    public final Stream stream;

    public SessionStreamRunnable(Session target, Stream stream, int kind) {
        this.kind = kind;
        this.target = target;
        this.stream = stream;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Session.F(target, stream);
                break;
            }
            case 1: {
                Session.n(target, stream);
                break;
            }
            case 2: {
                Session.l(target, stream);
                break;
            }
            // Kinds 3 and above, and negatives, all call a.
            default: {
                Session.a(target, stream);
            }
        }
    }
}
