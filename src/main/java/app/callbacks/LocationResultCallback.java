package app.callbacks;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.lanlenex.oscar.activities.BaseActivity;

/**
 * Answer to the location-settings check of MultiDialogClickListener kind 3. Settings that can be
 * changed from a dialog are offered under request code 100, whose result BaseActivity's
 * onActivityResult publishes on booleanEvents; otherwise the GPS state is published at once.
 */
public final class LocationResultCallback implements ResultCallback<LocationSettingsResult> {
    public final BaseActivity activity;

    public LocationResultCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LocationSettingsResult result) {
        Status status = result.getStatus();
        if (!status.isSuccess() && status.hasResolution()) {
            try {
                status.startResolutionForResult(activity, 100);
                return;
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
        activity.booleanEvents.postValueAsync(activity.locationHelper.isGpsEnabled(activity));
    }
}
