/*
 * Defers a SubscriberKit call that takes a float. run passes the subscriber and amount to i for
 * kind 0, or to C otherwise.
 */
package app.opentok.tasks;

import com.opentok.android.SubscriberKit;

public final class SubscriberFloatRunnable implements Runnable {

    public final int kind;
    public final SubscriberKit target;
    public final float amount;

    public SubscriberFloatRunnable(SubscriberKit target, float amount, int kind) {
        this.kind = kind;
        this.target = target;
        this.amount = amount;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                SubscriberKit.i(target, amount);
                break;
            }
            // Any kind except 0, including negatives, calls C.
            default: {
                SubscriberKit.C(target, amount);
            }
        }
    }
}
