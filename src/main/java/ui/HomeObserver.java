package ui;

import androidx.lifecycle.Observer;

import com.lanlenex.oscar.SeniorHomeFragment;

/**
 * SeniorHomeFragment's observer of the session's login signal (kind 0): the in-app guide after a
 * sign-up holds the session back (MainActivity.showInitialScreen), and when it ends it signals
 * that the login is needed; the session then starts with the stored credentials, as it does on
 * the other paths.
 */
public final class HomeObserver implements Observer<Boolean> {
    public final SeniorHomeFragment fragment;
    public final int kind;

    public HomeObserver(SeniorHomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean loginNeeded) {
        if (Boolean.TRUE.equals(loginNeeded) && fragment.getActivity() != null) {
            fragment.sessionViewModel.authRepository.loginWithStoredCredentials(fragment.sessionViewModel);
        }
    }
}
