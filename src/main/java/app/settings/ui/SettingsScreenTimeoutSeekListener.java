/*
 * Applies SettingsFragment's screen-timeout slider only when a touch ends, ignoring intermediate
 * steps. For a remote senior, a MultiCallback built from this listener and the seek bar receives
 * the app's socket. For a local device with the write-settings grant, DeviceSettingsController
 * sets the timeout and the user's settings record it. When a touch starts without the grant, the
 * system grant page opens.
 */
package app.settings.ui;

import android.content.Intent;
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
import app.reminder.MultiCallback;
import app.socket.SocketConnection;
import app.text.StringBuilderFactory;

public class SettingsScreenTimeoutSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SettingsFragment fragment;

    public SettingsScreenTimeoutSeekListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        final SettingsFragment settingsFragment = this.fragment;
        // The grant page opens only when the local device is on Android M or later and lacks
        // permission.
        if (!settingsFragment.isRemoteSenior && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(settingsFragment.getActivity())) {
            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
            StringBuilder builder = StringBuilderFactory.create("package:");
            builder.append(this.fragment.getActivity().getPackageName());
            intent.setData(Uri.parse(builder.toString()));
            intent.addFlags(268435456);
            this.fragment.startActivity(intent);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        final SettingsFragment settingsFragment = this.fragment;
        if (settingsFragment.isRemoteSenior) {
            // Remote senior: send the new timeout over the socket
            OscarApplication application = AppContext.application;
            MultiCallback callback = new MultiCallback(this, seekBar);
            SocketConnection socketConnection = application.socket;
            if (socketConnection != null) {
                callback.invoke(socketConnection);
            } else {
                Log.error("Socket connection is null");
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(settingsFragment.getActivity())) {
            // Progress is scaled down by ten: progress 40 becomes 4.0 in
            // DeviceSettingsController's units.
            DeviceSettingsController.setScreenTimeout(this.fragment.getActivity(), seekBar.getProgress() / 10.0f);
            FullUser fullUser = this.fragment.user;
            if (fullUser != null) {
                com.lanlenex.oscar.model.remote.Settings settingsObject = fullUser.getSettingsObject();
                // The stored value equals the one just applied, widened to a double.
                settingsObject.setScreenTimeout((double) (seekBar.getProgress() / 10.0f));
                this.fragment.user.setSettingsObject(settingsObject);
                SettingsFragment settingsFragment2 = this.fragment;
                // The user is saved once per gesture, after the timeout has been set.
                settingsFragment2.userRepository.saveUser(settingsFragment2.user);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
}
