/*
 * Handles SettingsFragment buttons, chosen by mode. Modes 0 and 1 both go back using the clicked
 * view. Mode 2 checks for an app update: for the current user through Play's AppUpdateManager
 * behind a wait dialog, and for another senior by listening for "appSeniorVersion" broadcasts and
 * querying the socket. Mode 3 opens the system settings screen. Any other mode goes back after
 * showing a network error if the device is offline.
 */
package app.settings.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.lanlenex.oscar.apps.settings.SettingsFragment;

import broadcast.LocalBroadcastHelper;
import app.core.AppContext;
import app.logging.Log;
import app.reminder.MultiCallback;
import app.socket.SocketConnection;
import app.support.NumberUtils;

public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsFragment settingsFragment;

    @Override
    public final void onClick(View view) {
        // The nested tests route mode 0 to the end, 1 to navigateBackFromView, 2 to the update
        // check, 3 to system settings and anything else to navigateBack.
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode != 3) {
                        final SettingsFragment settingsFragment = this.settingsFragment;
                        if (!NumberUtils.isOnline(settingsFragment.getActivity())) {
                            NumberUtils.showNetworkError(settingsFragment.getActivity());
                        }
                        // Going back is not blocked by being offline. The error is only shown.
                        settingsFragment.navigateBack();
                        return;
                    }
                    final SettingsFragment settingsFragment2 = this.settingsFragment;
                    settingsFragment2.startActivity(new Intent("android.settings.SETTINGS"));
                    return;
                }
                final SettingsFragment settingsFragment3 = this.settingsFragment;
                // Play can report updates only for the user's own install, so other seniors are
                // asked over the socket.
                if (settingsFragment3.preferenceStore4.isCurrentUser(settingsFragment3.seniorId)) {
                    settingsFragment3.showPleaseWait();
                    final AppUpdateManager create = AppUpdateManagerFactory.create(settingsFragment3.getActivity());
                    final Task<AppUpdateInfo> appUpdateInfo = create.getAppUpdateInfo();
                    appUpdateInfo.addOnSuccessListener(new MultiCallback(settingsFragment3, create))
                            .addOnFailureListener(new SettingsFailureListener(settingsFragment3, 0));
                    return;
                }
                // The receiver is registered before the socket request, so a reply broadcast finds
                // it in place.
                LocalBroadcastHelper.getInstance(settingsFragment3.getActivity()).registerReceiver(settingsFragment3.versionCheckReceiver, new IntentFilter("appSeniorVersion"));
                SocketConnection socketConnection = AppContext.application.socket;
                if (socketConnection != null) {
                    socketConnection.isSubscribed(settingsFragment3.seniorId);
                } else {
                    // Without a socket the receiver stays registered, but no version request is
                    // sent.
                    Log.error("Socket connection is null");
                }
                return;
            }
            // Mode 1 does the same thing as mode 0.
            this.settingsFragment.navigateBackFromView(view);
            return;
        }
        this.settingsFragment.navigateBackFromView(view);
    }

    public SettingsClickListener(SettingsFragment settingsFragment, int mode) {
        this.mode = mode;
        this.settingsFragment = settingsFragment;
    }
}
