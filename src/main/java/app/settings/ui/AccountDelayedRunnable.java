/*
 * Delayed task for the account settings fragment, where the action code picks one of two jobs.
 * Code 0 checks whether the user has loaded and reports a failure if not. Any other code opens the
 * avatar source dialog, as posted by AccountCallbacks after a permission grant.
 */
package app.settings.ui;

import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.apps.settings.AccountSettingsFragment;
import com.lanlenex.silvertech.R;
import app.avatar.AvatarSourceDialog;
import app.overlay.FragmentOverlay;

import java.util.Objects;

public final class AccountDelayedRunnable implements Runnable {
    public final int action;
    public final AccountSettingsFragment fragment;

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                AccountSettingsFragment fragment2 = this.fragment;
                // Does nothing once the user is present. Otherwise it records a non-fatal
                // exception and, only while attached, dismisses the progress dialog and shows a
                // loading error.
                if (fragment2.user == null) {
                    FirebaseCrashlytics.getInstance().recordException(new Exception("AccountSettingsFragment. User has not been loaded in 6 sec"));
                    if (fragment2.getActivity() != null) {
                        fragment2.dismissProgressDialog();
                        Toast.makeText(fragment2.getActivity(), R.string.error_loading_data, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    return;
                }
                return;
            default:
                BaseFragment fragment3 = this.fragment;
                Objects.requireNonNull(fragment3);
                AvatarSourceDialog sourceDialog = new AvatarSourceDialog();
                // The dialog reports back to this fragment under request code 15 and is shown
                // through runWithFragmentManager inside a FragmentOverlay.
                sourceDialog.setTargetFragment(fragment3, 15);
                fragment3.runWithFragmentManager(new FragmentOverlay(sourceDialog));
                return;
        }
    }

    public AccountDelayedRunnable(AccountSettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
