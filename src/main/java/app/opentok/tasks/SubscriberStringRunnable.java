/*
 * Defers a SubscriberKit call that takes one String. run maps kinds 0 to 4 to m, z, c, B and g, in
 * that order. Any other kind goes to e, with the stored subscriber and id.
 */
package app.opentok.tasks;

import com.opentok.android.SubscriberKit;

public final class SubscriberStringRunnable implements Runnable {

    public final int kind;
    public final SubscriberKit target;
    public final String id;

    public SubscriberStringRunnable(SubscriberKit target, String id, int kind) {
        this.kind = kind;
        this.target = target;
        this.id = id;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                SubscriberKit.m(target, id);
                break;
            }
            case 1: {
                SubscriberKit.z(target, id);
                break;
            }
            case 2: {
                SubscriberKit.c(target, id);
                break;
            }
            case 3: {
                SubscriberKit.B(target, id);
                break;
            }
            case 4: {
                SubscriberKit.g(target, id);
                break;
            }
            // Kinds 5 and above, and negative kinds, all call e.
            default: {
                SubscriberKit.e(target, id);
            }
        }
    }
}
