// Stands in for Play services' GoogleApiClient (play-services-base needs the Play services app, absent here): it
// connects at once, on the main thread, since its APIs are the stand-ins beside it.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private boolean connected;

    GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks, List<OnConnectionFailedListener> failedListeners) {
        this.context = context;
        this.callbacks = callbacks;
        this.failedListeners = failedListeners;
    }

    public Context getContext() { return context; }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connected) return;
            connected = true;
            for (ConnectionCallbacks c : new ArrayList<>(callbacks)) c.onConnected(null);
        });
    }

    public void disconnect() { connected = false; }

    public boolean isConnected() { return connected; }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) { this.context = context; }

        public Builder addApi(Api<?> api) { return this; }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) { callbacks.add(callback); return this; }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) { failedListeners.add(listener); return this; }

        public GoogleApiClient build() { return new GoogleApiClient(context, callbacks, failedListeners); }
    }
}
