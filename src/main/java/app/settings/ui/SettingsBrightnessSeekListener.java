/*
 * Applies SettingsFragment's brightness slider. A local device with the write-settings grant
 * (automatic before Android M) gets the system brightness and this window updated on every
 * progress change, and the value is saved on the user. When a touch starts without the grant, the
 * system grant page opens. For a remote senior nothing local changes. When the touch ends, a
 * MultiCallback built from this listener and the seek bar is invoked with the app's socket
 * connection.
 */
package app.settings.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.settings.SettingsFragment;
import com.lanlenex.oscar.model.remote.FullUser;

import app.core.AppContext;
import app.logging.Log;
import app.reminder.MultiCallback;
import app.socket.SocketConnection;
import app.text.StringBuilderFactory;

public class SettingsBrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SettingsFragment fragment;

    public SettingsBrightnessSeekListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        final SettingsFragment settingsFragment = this.fragment;
        // canWrite exists only from Android M. The version test short-circuits, so it is not
        // reached on older systems.
        if (!settingsFragment.isRemoteSenior && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(settingsFragment.getActivity()))) {
            // Keep a minimum brightness so the screen never goes fully dark
            int brightness = progress < 10 ? 10 : progress;
            // System brightness runs from 0 to 255: progress 80 gives 80*255/100 = 204, and any
            // progress under 10 gives 25.
            Settings.System.putInt(this.fragment.getActivity().getContentResolver(), "screen_brightness", brightness * 255 / 100);
            WindowManager.LayoutParams attributes = this.fragment.getActivity().getWindow().getAttributes();
            // Window brightness is a fraction, so progress 80 becomes 0.8 and takes effect on this
            // screen immediately.
            attributes.screenBrightness = ((float) brightness) / 100.0f;
            // Calling setAttributes is what makes the window apply the new value.
            this.fragment.getActivity().getWindow().setAttributes(attributes);
            FullUser fullUser = this.fragment.user;
            if (fullUser != null) {
                com.lanlenex.oscar.model.remote.Settings settingsObject = fullUser.getSettingsObject();
                // The saved setting is the clamped fraction, matching what the window shows.
                settingsObject.setBrightness((double) attributes.screenBrightness);
                this.fragment.user.setSettingsObject(settingsObject);
                SettingsFragment settingsFragment2 = this.fragment;
                // This runs on every progress step, so a single drag can save the user many times.
                settingsFragment2.userRepository.saveUserWithId(settingsFragment2.user, null);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        final SettingsFragment settingsFragment = this.fragment;
        // The grant page opens only for a local device on Android M or later that lacks
        // permission.
        if (!settingsFragment.isRemoteSenior && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(settingsFragment.getActivity())) {
            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
            StringBuilder builder = StringBuilderFactory.create("package:");
            // The page is aimed at this app through a "package:" URI holding its package name.
            builder.append(this.fragment.getActivity().getPackageName());
            intent.setData(Uri.parse(builder.toString()));
            intent.addFlags(268435456);
            this.fragment.startActivity(intent);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A remote senior's brightness is sent once, when the finger lifts.
        if (this.fragment.isRemoteSenior) {
            OscarApplication application = AppContext.application;
            MultiCallback callback = new MultiCallback(this, seekBar);
            SocketConnection socketConnection = application.socket;
            if (socketConnection != null) {
                callback.invoke(socketConnection);
            } else {
                // With no socket the change is only logged and is not retried.
                Log.error("Socket connection is null");
            }
        }
    }
}
