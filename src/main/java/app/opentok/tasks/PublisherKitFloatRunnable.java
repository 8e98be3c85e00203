/*
 * Defers a PublisherKit call that takes a float. run passes the stored kit and amount to one of
 * two static PublisherKit methods, chosen by kind.
 */
package app.opentok.tasks;

import com.opentok.android.PublisherKit;

public final class PublisherKitFloatRunnable implements Runnable {

    public final int kind;
    public final PublisherKit target;
    public final float amount;

    public PublisherKitFloatRunnable(PublisherKit target, float amount, int kind) {
        this.kind = kind;
        this.target = target;
        this.amount = amount;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                PublisherKit.k(target, amount);
                break;
            }
            // Any kind except 0, including negatives, calls m.
            default: {
                PublisherKit.m(target, amount);
            }
        }
    }
}
