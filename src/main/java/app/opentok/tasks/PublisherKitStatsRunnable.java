/*
 * Defers a PublisherKit call that carries an array of PublisherRtcStats. run passes the kit and
 * the same array reference to one of two static PublisherKit methods, chosen by kind.
 */
package app.opentok.tasks;

import com.opentok.android.PublisherKit;

public final class PublisherKitStatsRunnable implements Runnable {

    public final int kind;
    public final PublisherKit target;
    public final PublisherKit.PublisherRtcStats[] stats;

    public PublisherKitStatsRunnable(
            PublisherKit target, PublisherKit.PublisherRtcStats[] stats, int kind) {
        this.kind = kind;
        this.target = target;
        this.stats = stats;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                PublisherKit.j(target, stats);
                break;
            }
            // Any kind other than 0 calls d with the array unchanged.
            default: {
                PublisherKit.d(target, stats);
            }
        }
    }
}
