/*
 * Network callback that calls n_2.l with its stored agent and null whenever a network becomes
 * available or is lost; the network argument is not used.
 */
package app.telemetry;

import android.net.ConnectivityManager;
import android.net.Network;

import com.flurry.sdk.n_2;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final n_2 agent;

    public NetworkChangeCallback(n_2 agent) {
        super();
        this.agent = agent;
    }

    @Override
    public final void onAvailable(Network network) {
        n_2.l(agent, null);
    }

    @Override
    public final void onLost(Network network) {
        n_2.l(agent, null);
    }
}
