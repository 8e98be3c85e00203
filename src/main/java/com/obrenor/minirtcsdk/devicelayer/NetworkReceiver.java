/*
 * Turns connectivity broadcasts into ENetworkState callbacks. It reads the active network at the
 * moment each broadcast arrives and reports CONNECTED or DISCONNECTED to the one listener given at
 * construction.
 */
package com.obrenor.minirtcsdk.devicelayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkReceiver extends BroadcastReceiver {
    private static final String TAG = NetworkReceiver.class.getName();
    private final INetworkConnectionChangedStatusListener listener;
    private NetworkInfo networkInfo;

    public NetworkReceiver(NetworkInfo networkInfo, INetworkConnectionChangedStatusListener networkConnectionChangedStatusListener) {
        this.listener = networkConnectionChangedStatusListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        networkInfo = ((ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        // No active network means no connection at all, so it is reported as DISCONNECTED without
        // consulting a state.
        if (networkInfo == null) {
            listener.OnNetworkConnectionStatusChanged(ENetworkState.DISCONNECTED);
            return;
        }

        // Only CONNECTED and DISCONNECTED produce a callback; transitional states such as
        // CONNECTING or SUSPENDED pass without notifying the listener.
        switch (networkInfo.getState()) {
            case CONNECTED:
                listener.OnNetworkConnectionStatusChanged(ENetworkState.CONNECTED);
                break;

            case DISCONNECTED:
                listener.OnNetworkConnectionStatusChanged(ENetworkState.DISCONNECTED);
                break;
        }
    }
}
