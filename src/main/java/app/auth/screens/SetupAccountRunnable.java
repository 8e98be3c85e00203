/*
 * Small UI tasks for the sign-up screen, picked by mode: 0 locks the first- and last-name fields,
 * 1 re-enables the next button and dismisses the progress dialog if it is showing, and any other
 * value shows an account-created toast.
 */
package app.auth.screens;

import android.widget.Toast;

import com.lanlenex.oscar.apps.auth.SetupAccountFragment;

public final class SetupAccountRunnable implements Runnable {
    // Selects which of the merged tasks runs.
    public final int mode;
    public final SetupAccountFragment fragment;

    public SetupAccountRunnable(SetupAccountFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                SetupAccountFragment setupAccountFragment = fragment;
                setupAccountFragment.firstNameField.setEnabled(false);
                setupAccountFragment.lastNameField.setEnabled(false);
                return;
            case 1:
                SetupAccountFragment setupAccountFragment1 = fragment;
                setupAccountFragment1.nextButton.setEnabled(true);
                // The dialog may be null or already hidden, so both are checked before dismissing.
                if (setupAccountFragment1.progressDialog != null && setupAccountFragment1.progressDialog.isShowing()) {
                    setupAccountFragment1.progressDialog.dismiss();
                    return;
                }
                return;
            default:
                SetupAccountFragment setupAccountFragment2 = fragment;
                // The message is a fixed string here rather than a string resource.
                Toast.makeText(setupAccountFragment2.getActivity(), "Account created.", Toast.LENGTH_SHORT).show();
        }
    }
}
