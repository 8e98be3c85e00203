/*
 * Bridges results from the account layer back into the login screen. onResult takes a loaded user
 * and, when both the user and the host activity exist, starts the main activity through its
 * after-login intent. invoke serves three roles chosen by mode: 0 shows a toast from a string
 * resource id, 1 shows or hides the please-wait dialog, and any other value toggles the
 * forgot-password dialog.
 */
package app.auth.screens;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.auth.LogInFragment;
import com.lanlenex.oscar.model.remote.FullUser;

import app.support.ValueCallback;

import app.executor.ExecutorHolder.ResultCallback;

public final class LogInCallback implements ValueCallback, ResultCallback {
    // Selects which of the merged callbacks runs in invoke.
    public final int mode;
    public final LogInFragment fragment;

    public LogInCallback(LogInFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object input) {
        LogInFragment logInFragment = fragment;
        FullUser user = (FullUser) input;
        // A null user or a detached fragment ends the call with no navigation.
        if (user != null && logInFragment.getActivity() != null) {
            FragmentActivity activity = logInFragment.getActivity();
            logInFragment.startActivity(MainActivity.createAfterLoginIntent(activity, true));
        }
    }

    @Override
    public void invoke(Object arg) {
        switch (mode) {
            case 0:
                BaseFragment baseFragment = (BaseFragment)this.fragment;
                int flags = LogInFragment.DEFAULT_FLAGS;
                // arg must be an Integer resource id; any other type fails the cast.
                baseFragment.showToast((Integer)arg, Toast.LENGTH_SHORT);
                return;
            case 1:
                Boolean show = (Boolean) arg;
                if (show) {
                    this.fragment.showPleaseWait();
                } else {
                    this.fragment.dismissProgressDialog();
                }
                return;
            default:
                LogInFragment logInFragment = fragment;
                Boolean show2 = (Boolean) arg;
                flags = LogInFragment.DEFAULT_FLAGS;
                logInFragment.toggleForgotDialog(show2);
        }
    }
}
