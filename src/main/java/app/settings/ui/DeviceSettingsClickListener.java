/*
 * Handles three DeviceSettingsFragment buttons, chosen by mode. Mode 0 checks for an app update.
 * For the current user it shows a wait dialog and asks Play's AppUpdateManager for update info,
 * sending success to a MultiCallback and failure to DeviceSettingsFailureListener. For another
 * senior it listens for "appSeniorVersion" broadcasts and queries the socket with the senior id.
 * Mode 1 opens the system settings screen. Any other mode goes back, first showing a network error
 * if the device is offline.
 */
package app.settings.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.lanlenex.oscar.apps.settings.DeviceSettingsFragment;

import broadcast.LocalBroadcastHelper;
import app.core.AppContext;
import app.logging.Log;
import app.reminder.MultiCallback;
import app.socket.SocketConnection;
import app.support.NumberUtils;

public final class DeviceSettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final DeviceSettingsFragment deviceSettingsFragment;

    @Override
    public final void onClick(View view) {
        // The nested tests send mode 0 to the code at the end, mode 1 to the system settings
        // screen and any other value to the back navigation.
        if (mode != 0) {
            if (mode != 1) {
                final DeviceSettingsFragment deviceSettingsFragment = this.deviceSettingsFragment;
                if (!NumberUtils.isOnline(deviceSettingsFragment.getActivity())) {
                    NumberUtils.showNetworkError(deviceSettingsFragment.getActivity());
                }
                // Going back happens even when offline, so the network error is only a notice.
                deviceSettingsFragment.navigateBack();
                return;
            }
            final DeviceSettingsFragment deviceSettingsFragment2 = this.deviceSettingsFragment;
            deviceSettingsFragment2.startActivity(new Intent("android.settings.SETTINGS"));
            return;
        }
        final DeviceSettingsFragment deviceSettingsFragment3 = this.deviceSettingsFragment;
        // Only the current user's own install can be checked through Play. For anyone else the
        // version is asked over the socket.
        if (deviceSettingsFragment3.preferenceStore3.isCurrentUser(deviceSettingsFragment3.seniorId)) {
            deviceSettingsFragment3.showPleaseWait();
            final AppUpdateManager create = AppUpdateManagerFactory.create(deviceSettingsFragment3.getActivity());
            final Task<AppUpdateInfo> appUpdateInfo = create.getAppUpdateInfo();
            appUpdateInfo.addOnSuccessListener(new MultiCallback(deviceSettingsFragment3, create))
                    .addOnFailureListener(new DeviceSettingsFailureListener(deviceSettingsFragment3, 0));
            return;
        }
        // The receiver is registered before the socket request, so a broadcast sent in reply finds
        // it in place.
        LocalBroadcastHelper.getInstance(deviceSettingsFragment3.getActivity()).registerReceiver(deviceSettingsFragment3.versionCheckReceiver, new IntentFilter("appSeniorVersion"));
        SocketConnection socketConnection = AppContext.application.socket;
        if (socketConnection != null) {
            socketConnection.isSubscribed(deviceSettingsFragment3.seniorId);
        } else {
            // Without a socket the receiver stays registered but no request goes out.
            Log.error("Socket connection is null");
        }
    }

    public DeviceSettingsClickListener(DeviceSettingsFragment deviceSettingsFragment, int mode) {
        this.mode = mode;
        this.deviceSettingsFragment = deviceSettingsFragment;
    }
}
