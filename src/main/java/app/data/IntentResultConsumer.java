/*
 * RxJava consumer that casts each emitted item to an Intent and hands it to a
 * BroadcastHelper.IntentListener. The mode is stored, but every value takes the same path.
 */
package app.data;

import io.reactivex.functions.Consumer;
import android.content.Intent;

// Forwards a delivered intent to the listener.
public final class IntentResultConsumer implements Consumer {

    public final int switching_field;
    public final BroadcastHelper.IntentListener listener;

    @Override
    public final void accept(Object obj) {
        switch (this.switching_field) {
            default: {
                Intent intent = (Intent) obj;
                this.listener.onReceive(intent);
                break;
            }
        }
    }


    public IntentResultConsumer(BroadcastHelper.IntentListener listener, int mode) {
        this.switching_field = mode;
        switch (mode) {
            default:
                // Any mode reaches this branch, so the listener is always kept.
                this.listener = listener;
                return;
        }
    }
}
