/*
 * Serves two callback roles for SettingsFragment. On a failed Play task it records the exception
 * to Crashlytics, closes the progress dialog and shows a short "service unavailable" toast.
 * Invoked as a ValueCallback with a SocketConnection, it passes the fragment's senior id to
 * isSubscribed.
 */
package app.settings.ui;

import android.widget.Toast;

import com.google.android.play.core.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.apps.settings.SettingsFragment;
import com.lanlenex.silvertech.R;

import app.socket.SocketConnection;
import app.support.ValueCallback;

public final class SettingsFailureListener implements OnFailureListener, ValueCallback {
    public final SettingsFragment fragment;

    @Override
    public void invoke(Object socketConnection) {
        SettingsFragment settingsFragment = this.fragment;
        ((SocketConnection) socketConnection).isSubscribed(settingsFragment.seniorId);
    }

    @Override
    public void onFailure(Exception exc) {
        SettingsFragment settingsFragment = this.fragment;
        // Recording comes first, so the exception is logged even if the UI steps after it fail.
        FirebaseCrashlytics.getInstance().recordException(exc);
        settingsFragment.dismissProgressDialog();
        settingsFragment.showToast(R.string.service_unavailable_try_later, Toast.LENGTH_SHORT);
    }

    public SettingsFailureListener(SettingsFragment fragment, int type) {
        this.fragment = fragment;
    }
}
