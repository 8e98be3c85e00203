/*
 * Defers a PublisherKit call that carries MuteForcedInfo. run forwards the kit and the info object
 * to one of two static PublisherKit methods, picked by the caller's kind.
 */
package app.opentok.tasks;

import com.opentok.android.MuteForcedInfo;
import com.opentok.android.PublisherKit;

public final class PublisherKitMuteRunnable implements Runnable {

    public final int kind;
    public final PublisherKit target;
    public final MuteForcedInfo info;

    public PublisherKitMuteRunnable(PublisherKit target, MuteForcedInfo info, int kind) {
        this.kind = kind;
        this.target = target;
        this.info = info;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                PublisherKit.n(target, info);
                break;
            }
            // Every kind except 0 falls through to h.
            default: {
                PublisherKit.h(target, info);
            }
        }
    }
}
