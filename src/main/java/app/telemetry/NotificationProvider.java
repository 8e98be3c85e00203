/*
 * Provider of NotificationInfo values that passes a ChangePair listener to the bus's j. On each
 * ChangePair that listener builds a NotificationInfo with a null message and sticky false. It then
 * hands a NotifyListenersTask for that value to the inherited e. The j override also passes a task
 * to e that gives the newly passed listener the same empty value.
 */
package app.telemetry;

import com.flurry.sdk.w2_2;
import com.flurry.sdk.y2_2;

import java.util.Objects;

public final class NotificationProvider extends w2_2<NotificationInfo> {
    public ValueListener<ChangePair> listener;

    public NotificationProvider(y2_2 bus){
        super("NotificationProvider");
        // Every app state change pushes a fresh notification state to all listeners
        listener = new ValueListener<ChangePair>() {
            @Override
            public final void accept(ChangePair pair) {
                NotificationProvider provider = NotificationProvider.this;
                Objects.requireNonNull(provider);
                Objects.requireNonNull(NotificationProvider.this);
                // The ChangePair contents are ignored: every change produces the same
                // null-message, non-sticky value.
                NotificationInfo info = new NotificationInfo(null,false);
                provider.e(new NotifyListenersTask(provider,info));
            }
        };
        bus.j(listener);
    }

    @Override
    public final void j(ValueListener<NotificationInfo> valueListener) {
        // The superclass j receives the listener before the task for it is passed to e.
        super.j(valueListener);
        // Built now and captured by the anonymous task, so the listener later receives this exact
        // instance.
        NotificationInfo latestInfo = new NotificationInfo(null, false);
        e(new com.flurry.sdk.s0_2(){
            @Override
            public final void a(){valueListener.accept(latestInfo);}
        });
    }
}
