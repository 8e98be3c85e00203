/*
 * Serves two callback roles for DeviceSettingsFragment. As a Play task failure listener, it
 * records the exception to Crashlytics, dismisses the progress dialog and shows a short "service
 * unavailable" toast. As a ValueCallback, it passes the fragment's senior id to isSubscribed on
 * the given socket connection.
 */
package app.settings.ui;

import android.widget.Toast;

import com.google.android.play.core.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.apps.settings.DeviceSettingsFragment;
import com.lanlenex.silvertech.R;

import app.socket.SocketConnection;
import app.support.ValueCallback;

public final class DeviceSettingsFailureListener implements OnFailureListener, ValueCallback {
    public final DeviceSettingsFragment fragment;

    @Override
    public void invoke(Object socketConnection) {
        DeviceSettingsFragment deviceSettingsFragment = this.fragment;
        ((SocketConnection) socketConnection).isSubscribed(deviceSettingsFragment.seniorId);
    }

    @Override
    public void onFailure(Exception exc) {
        DeviceSettingsFragment deviceSettingsFragment = this.fragment;
        // The exception is recorded first, so it is logged even if closing the dialog or showing
        // the toast fails.
        FirebaseCrashlytics.getInstance().recordException(exc);
        deviceSettingsFragment.dismissProgressDialog();
        deviceSettingsFragment.showToast(R.string.service_unavailable_try_later, Toast.LENGTH_SHORT);
    }

    public DeviceSettingsFailureListener(DeviceSettingsFragment fragment, int type) {
        this.fragment = fragment;
    }
}
