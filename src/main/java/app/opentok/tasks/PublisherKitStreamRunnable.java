/*
 * Defers a PublisherKit call about a Stream. run maps kind 0, 1 and 2 to r, i and e. Any other
 * kind goes to o, with the stored kit and stream.
 */
package app.opentok.tasks;

import com.opentok.android.PublisherKit;
import com.opentok.android.Stream;

public final class PublisherKitStreamRunnable implements Runnable {

    public final int kind;
    public final PublisherKit target;
    public final Stream stream;

    public PublisherKitStreamRunnable(PublisherKit target, Stream stream, int kind) {
        this.kind = kind;
        this.target = target;
        this.stream = stream;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                PublisherKit.r(target, stream);
                break;
            }
            case 1: {
                PublisherKit.i(target, stream);
                break;
            }
            case 2: {
                PublisherKit.e(target, stream);
                break;
            }
            // Kinds 3 and up, and negative kinds, all reach o.
            default: {
                PublisherKit.o(target, stream);
            }
        }
    }
}
