/*
 * Broadcast receiver that calls n_2.l with its stored agent and a null second argument on each
 * broadcast it receives, ignoring the context and intent.
 */
package app.telemetry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.flurry.sdk.n_2;

public final class ChangeReceiver extends BroadcastReceiver {
    public final n_2 agent;

    public ChangeReceiver(n_2 agent) {
        super();
        this.agent = agent;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        n_2.l(agent, null);
    }
}
