/*
 * Click handler for the sign-up screen, picked by mode: 0 hides the keyboard and steps back, and
 * any other value disables the next button, hides the keyboard and starts the sign-up attempt.
 */
package app.auth.screens;

import android.view.View;

import com.lanlenex.oscar.apps.auth.SetupAccountFragment;

public final class SetupAccountClickListener implements View.OnClickListener {
    // 0 navigates back, anything else submits the sign-up.
    public final int mode;
    public final SetupAccountFragment fragment;

    public SetupAccountClickListener(SetupAccountFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                SetupAccountFragment setupAccountFragment = fragment;
                setupAccountFragment.hideKeyboard(view);
                androidx.navigation.Navigation.findNavController(view).navigateUp();
                return;
            default:
                SetupAccountFragment setupAccountFragment1 = fragment;
                // Disabling first blocks repeat taps while the request runs; the failure handlers
                // in SetupAccountCallback turn it back on.
                setupAccountFragment1.nextButton.setEnabled(false);
                setupAccountFragment1.hideKeyboard(view);
                setupAccountFragment1.attemptSignUp();
        }
    }
}
