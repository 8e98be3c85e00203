/*
 * Task whose a() removes the stored listener from the provider's r collection; nothing is removed
 * until a() runs.
 */
package app.telemetry;

import com.flurry.sdk.w2_2;

public final class RemoveListenerTask extends com.flurry.sdk.s0_2 {
    public final w2_2 provider;
    public final ValueListener listener;

    public RemoveListenerTask(w2_2 provider, ValueListener listener) {
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public final void a() {
        provider.r.remove(listener);
    }
}
