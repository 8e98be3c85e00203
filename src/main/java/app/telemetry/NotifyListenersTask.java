/*
 * Task whose a() walks the provider's r collection and treats each element as a ValueListener. For
 * each one it passes a separate task to the provider's e that calls accept with the stored
 * payload.
 */
package app.telemetry;

import com.flurry.sdk.w2_2;

import java.util.Iterator;

public final class NotifyListenersTask extends com.flurry.sdk.s0_2 {
    public final w2_2 provider;
    public final Object payload;

    public NotifyListenersTask(w2_2 provider, Object notif) {
        this.provider = provider;
        payload = notif;
    }

    @Override
    public final void a() {
        // r is read when a() runs, not when the task is built. An element that is not a
        // ValueListener throws ClassCastException.
        Iterator iterator = provider.r.iterator();
        while (iterator.hasNext()) {
            ValueListener listener = (ValueListener) iterator.next();
            provider.e(new com.flurry.sdk.s0_2() {
                @Override
                public final void a() {
                    listener.accept(payload);
                }
            });
        }
    }
}
