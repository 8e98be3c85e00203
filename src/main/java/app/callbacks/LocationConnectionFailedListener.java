package app.callbacks;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The location client's connection-failure listener (MultiDialogClickListener kind 3): nothing
 * depends on the connection but the one-off location send, so a failure is only logged.
 */
public final class LocationConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    public static final LocationConnectionFailedListener INSTANCE = new LocationConnectionFailedListener();

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.w("LocationClient", "connection failed: " + result);
    }
}
