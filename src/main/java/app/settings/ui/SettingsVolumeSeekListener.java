/*
 * Applies SettingsFragment's volume slider when a touch ends. The bar position becomes a fraction
 * of the music stream's maximum volume. For a remote senior, a DeviceSettingsApplyCallback emits
 * that fraction over the app's socket. For a local device with the write-settings grant,
 * DeviceSettingsController sets the volume and the user stores the fraction. If the grant is
 * missing when a touch starts, the system page to grant it opens.
 */
package app.settings.ui;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.SeekBar;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.settings.SettingsFragment;
import com.lanlenex.oscar.model.remote.FullUser;

import app.core.AppContext;
import app.launcher.DeviceSettingsController;
import app.logging.Log;
import app.socket.SocketConnection;
import app.text.StringBuilderFactory;

public class SettingsVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SettingsFragment settingsFragment;
    /**
     * Supplies the stream maximum that turns the bar position into a fraction.
     */
    public final AudioManager audioManager;

    public SettingsVolumeSeekListener(SettingsFragment fragment, AudioManager manager) {
        settingsFragment = fragment;
        audioManager = manager;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        final SettingsFragment settingsFragment = this.settingsFragment;
        // The permission page opens only for a local device on Android M or later without the
        // grant.
        if (!settingsFragment.isRemoteSenior && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(settingsFragment.getActivity())) {
            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
            StringBuilder builder = StringBuilderFactory.create("package:");
            builder.append(this.settingsFragment.getActivity().getPackageName());
            intent.setData(Uri.parse(builder.toString()));
            intent.addFlags(268435456);
            this.settingsFragment.startActivity(intent);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Fraction of the music stream's maximum volume
        final float progress = (float) seekBar.getProgress() / this.audioManager.getStreamMaxVolume(3);
        // For example, progress 6 on a stream whose maximum is 15 gives 0.4. Unlike the
        // DeviceSettingsFragment slider, this does not assume a maximum of 100.
        final SettingsFragment settingsFragment = this.settingsFragment;
        if (settingsFragment.isRemoteSenior) {
            OscarApplication application = AppContext.application;
            // The callback is built first but invoked only if a socket exists. Otherwise the value
            // is logged and lost.
            DeviceSettingsApplyCallback callback = new DeviceSettingsApplyCallback(settingsFragment, progress);
            SocketConnection socketConnection = application.socket;
            if (socketConnection != null) {
                callback.invoke(socketConnection);
            } else {
                Log.error("Socket connection is null");
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(settingsFragment.getActivity())) {
            // The fraction, true and 11 are passed to DeviceSettingsController unchanged.
            DeviceSettingsController.setVolume(settingsFragment.getActivity(), progress, true, 11);
            FullUser fullUser = settingsFragment.user;
            if (fullUser != null) {
                com.lanlenex.oscar.model.remote.Settings settingsObject = fullUser.getSettingsObject();
                // The user stores the 0 to 1 fraction, not the raw step count.
                settingsObject.setVolume((double) progress);
                settingsFragment.user.setSettingsObject(settingsObject);
                // Saved with saveUserWithId, while the timeout slider uses saveUser.
                settingsFragment.userRepository.saveUserWithId(settingsFragment.user, null);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
}
