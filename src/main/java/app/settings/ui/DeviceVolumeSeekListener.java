/*
 * Applies DeviceSettingsFragment's volume slider when a touch ends, reading progress as a fraction
 * of 100. For a remote senior, a DeviceSettingsApplyCallback emits the fraction over the app's
 * socket. For a local device with the write-settings grant, DeviceSettingsController sets the
 * volume and the fraction is stored on the user. If the grant is missing when a touch starts, the
 * system page to grant it opens.
 */
package app.settings.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.SeekBar;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.settings.DeviceSettingsFragment;
import com.lanlenex.oscar.model.remote.FullUser;

import app.core.AppContext;
import app.launcher.DeviceSettingsController;
import app.logging.Log;
import app.socket.SocketConnection;
import app.text.StringBuilderFactory;

public class DeviceVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DeviceSettingsFragment deviceSettingsFragment;

    public DeviceVolumeSeekListener(DeviceSettingsFragment fragment) {
        deviceSettingsFragment = fragment;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        final DeviceSettingsFragment deviceSettingsFragment = this.deviceSettingsFragment;
        // The permission page opens only for a local device on Android M or later without the
        // grant.
        if (!deviceSettingsFragment.isRemoteSenior && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(deviceSettingsFragment.getActivity())) {
            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
            StringBuilder builder = StringBuilderFactory.create("package:");
            builder.append(this.deviceSettingsFragment.getActivity().getPackageName());
            intent.setData(Uri.parse(builder.toString()));
            intent.addFlags(268435456);
            this.deviceSettingsFragment.startActivity(intent);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // This divides by a fixed 100, so progress 40 gives 0.4. The SettingsFragment volume
        // slider divides by the stream maximum instead.
        final float progress = ((float) seekBar.getProgress()) / 100.0f;
        final DeviceSettingsFragment deviceSettingsFragment = this.deviceSettingsFragment;
        if (deviceSettingsFragment.isRemoteSenior) {
            OscarApplication application = AppContext.application;
            // The callback is built before the socket is checked, but it is invoked only when a
            // socket exists. Otherwise the value is logged as lost.
            DeviceSettingsApplyCallback callback = new DeviceSettingsApplyCallback(deviceSettingsFragment, progress);
            SocketConnection socketConnection = application.socket;
            if (socketConnection != null) {
                callback.invoke(socketConnection);
            } else {
                Log.error("Socket connection is null");
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(deviceSettingsFragment.getActivity())) {
            // The fraction, true and 11 are passed to DeviceSettingsController unchanged.
            DeviceSettingsController.setVolume(deviceSettingsFragment.getActivity(), progress, true, 11);
            FullUser fullUser = deviceSettingsFragment.user;
            if (fullUser != null) {
                com.lanlenex.oscar.model.remote.Settings settingsObject = fullUser.getSettingsObject();
                // The stored volume is the 0 to 1 fraction, not the raw bar position.
                settingsObject.setVolume((double) progress);
                deviceSettingsFragment.user.setSettingsObject(settingsObject);
                // Saved with saveUserWithId, while the timeout slider uses saveUser.
                deviceSettingsFragment.userRepository.saveUserWithId(deviceSettingsFragment.user, null);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
}
