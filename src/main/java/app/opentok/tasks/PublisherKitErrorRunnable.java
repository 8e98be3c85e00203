/*
 * Defers a PublisherKit error callback. It stores the kit and an OpentokError, and run hands both
 * to one of two static PublisherKit methods chosen by the caller's kind.
 */
package app.opentok.tasks;

import com.opentok.android.OpentokError;
import com.opentok.android.PublisherKit;

public final class PublisherKitErrorRunnable implements Runnable {

    public final int kind;
    public final PublisherKit target;
    public final OpentokError error;

    public PublisherKitErrorRunnable(PublisherKit target, OpentokError error, int kind) {
        this.kind = kind;
        this.target = target;
        this.error = error;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                PublisherKit.g(target, error);
                break;
            }
            // Only kind 0 calls g; every other value, not just 1, calls l.
            default: {
                PublisherKit.l(target, error);
            }
        }
    }
}
