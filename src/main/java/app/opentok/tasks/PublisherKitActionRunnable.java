/*
 * Defers a no-argument call on a PublisherKit. run picks one of four static PublisherKit methods
 * by kind and passes the stored target to it. Kind comes straight from the caller, so the creator
 * decides which call runs.
 */
package app.opentok.tasks;

import com.opentok.android.PublisherKit;

public final class PublisherKitActionRunnable implements Runnable {

    public final int kind;
    public final PublisherKit target;

    public PublisherKitActionRunnable(PublisherKit target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                PublisherKit.f(target);
                break;
            }
            case 1: {
                PublisherKit.b(target);
                break;
            }
            case 2: {
                PublisherKit.p(target);
                break;
            }
            // Every kind other than 0, 1 or 2 ends here, including negatives.
            default: {
                PublisherKit.q(target);
            }
        }
    }
}
