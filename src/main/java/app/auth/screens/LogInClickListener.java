/*
 * Click handler for every button of the login screen, picked by mode: 0 opens the forgot-password
 * dialog, 1 goes to account setup, 2 and 3 move focus to the email or password field, 4 goes back,
 * and any other value submits the login. Submission checks both fields, the host's lifecycle and
 * connectivity in that order before calling loginWithEmail with the fragment as callback.
 */
package app.auth.screens;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.ActionOnlyNavDirections;

import com.lanlenex.oscar.apps.auth.LogInFragment;
import com.lanlenex.silvertech.R;

import app.support.DeepLinkRouter;
import app.support.NumberUtils;

public final class LogInClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int mode;
    public final LogInFragment fragment;

    public LogInClickListener(LogInFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                LogInFragment logInFragment0 = fragment;
                logInFragment0.toggleForgotDialog(Boolean.TRUE);
                return;
            case 1:
                LogInFragment logInFragment = fragment;
                DeepLinkRouter.navigateSafely(logInFragment.getNavController(), new ActionOnlyNavDirections(R.id.action_nav_login_fragment_to_nav_setup_account));
                return;
            case 2:
                LogInFragment logInFragment2 = fragment;
                // Both errors are cleared before focusing, so a message left by a failed submit
                // does not stay on either field.
                logInFragment2.passwordField.setError((CharSequence) null);
                logInFragment2.emailField.setError((CharSequence) null);
                logInFragment2.emailField.requestFocus();
                // Selecting at the text length puts the cursor after the existing input, e.g.
                // after the fifth character of a five-character entry.
                logInFragment2.emailField.setSelection(logInFragment2.emailField.getText().length());
                // getActivity is not null-checked here, so this branch assumes the fragment is
                // attached.
                InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(logInFragment2.emailField, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            case 3:
                LogInFragment logInFragment3 = fragment;
                logInFragment3.emailField.setError((CharSequence) null);
                logInFragment3.passwordField.setError((CharSequence) null);
                logInFragment3.passwordField.requestFocus();
                logInFragment3.passwordField.setSelection(logInFragment3.passwordField.getText().length());
                InputMethodManager imm2 = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm2 != null) {
                    imm2.showSoftInput(logInFragment3.passwordField, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            case 4:
                LogInFragment logInFragment5 = this.fragment;
                // The keyboard is hidden from the clicked view, while the controller is found from
                // the fragment's root view.
                logInFragment5.hideKeyboard(v);
                androidx.navigation.Navigation.findNavController(logInFragment5.getView()).navigateUp();
                return;
            default:
                LogInFragment logInFragment4 = fragment;
                // Only the first empty field gets an error: with both empty, just the email field
                // is marked.
                if (logInFragment4.emailField.getText().length() == 0) {
                    logInFragment4.emailField.setError(logInFragment4.getString(R.string.empty_field));
                } else if (logInFragment4.passwordField.getText().length() == 0) {
                    logInFragment4.passwordField.setError(logInFragment4.getString(R.string.empty_field));
                } else {
                    FragmentActivity activity = logInFragment4.getActivity();
                    // The host must be at least RESUMED; a null or paused activity gets a retry
                    // toast and no request.
                    boolean isStateActive = activity != null && logInFragment4.getActivity().getLifecycle()
                            .getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0;
                    if (!isStateActive) {
                        Toast.makeText(logInFragment4.getActivity(), R.string.try_again, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The dialog is shown before the connectivity check, so the offline branch
                    // dismisses it itself; online, it stays up after this method returns.
                    logInFragment4.showPleaseWait();
                    if (NumberUtils.isOnline(activity)) {
                        String emailText = logInFragment4.emailField.getText().toString();
                        String passwordText = logInFragment4.passwordField.getText().toString();
                        logInFragment4.accountStore.loginWithEmail(emailText, passwordText, logInFragment4);
                    } else {
                        Toast.makeText(activity, R.string.not_connected, Toast.LENGTH_SHORT).show();
                        logInFragment4.dismissProgressDialog();
                    }
                    // The keyboard is hidden whether or not the request was sent, but not when
                    // validation or the lifecycle check returned earlier.
                    logInFragment4.hideKeyboard(v);
                }
        }
    }
}
