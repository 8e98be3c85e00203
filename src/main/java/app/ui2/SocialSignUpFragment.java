/*
 * Shows Google and Facebook sign-up buttons and relays their results to a LoginViewModel, acting
 * as its sign-in delegate. onAttach injects the base dependencies first; onCreate then either
 * removes the fragment tagged social_login when social sign-up is off, or sets up the view model
 * and button titles from the arguments. onCreateView shows only the buttons whose titles are set.
 * Sign-in results come back through onActivityResult, and on success the fragment opens the main
 * screen with an intent chosen by whether this is a sign-up or a login.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.remote.RemoteCallback;
import app.di2.AppComponent;
import app.viewmodel.LoginViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.silvertech.R;

public class SocialSignUpFragment extends BaseFragment implements RemoteCallback {
    public static final int DEFAULT_REQUEST = 0;
    /**
     * A null title hides the matching button; onCreate fills both with defaults when neither
     * argument is given.
     */
    public String facebookTitle;
    public String googleTitle;
    /**
     * Read from the is_sign_up argument; decides which main intent onSignedIn starts.
     */
    public boolean isSignUp = false;
    public LoginViewModel viewModel;

    /**
     * Callback shape for passing two credential strings or an error message.
     */
    public interface SignUpCallback {
        void onCredentialsReceived(String str, String str2);

        void onError(String str);
    }

    /**
     * Logs a Firebase event with an empty parameter bundle, skipped when the fragment has no
     * activity.
     */
    public final void logAnalyticsEvent(String eventName) {
        if (getActivity() != null) {
            FirebaseAnalytics.getInstance(getActivity()).logEvent(eventName, new Bundle());
        }
    }

    @Override // app.auth.RemoteCallback
    public void onSignedIn() {
        Intent intent;
        // Without an activity no intent can be built, so a detached fragment ignores a successful
        // sign-in.
        if (getActivity() != null) {
            if (this.isSignUp) {
                intent = com.lanlenex.oscar.BaseAppActivity.createMainIntent(getActivity());
            } else {
                intent = MainActivity.createAfterLoginIntent(getActivity(), true);
            }
            startActivity(intent);
        }
    }

    @Override // app.auth.RemoteCallback
    public void onSignInFailed(int code) {
        // 403 shows the deactivated-account message and every other code shows the generic login
        // error.
        showToast(code == 403 ? R.string.account_deactivated_title : R.string.login_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled result or any request code other than 1 takes the Facebook path. Only a
        // non-cancelled request 1 is handled as Google sign-in.
        if (resultCode == Activity.RESULT_CANCELED || requestCode != 1) {
            logAnalyticsEvent("sign_up_facebook");
            // The view model gets every result on this path, so a cancelled request 1 is logged as
            // sign_up_facebook and still goes here and then to the superclass.
            this.viewModel.onActivityResult(requestCode, resultCode, intent);
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        logAnalyticsEvent("sign_up_google");
        // The Google result is not passed on to the superclass.
        this.viewModel.handleGoogleSignIn(getActivity(), intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // BaseFragment's members are injected here in their field order (as ViewModelBaseFragment
        // does), before onCreate reads configManager.
        AppComponent component = (AppComponent) getOscarApplication().component;
        repository = component.myAppsProvider.get();
        audioPermissionRequest = component.chatsProvider.get();
        analyticsTracker = component.provideUserRepository();
        itemCache = component.analyticsTrackerProvider.get();
        preferenceStore = component.provideSeniorRepository();
        uiState = component.analyticsProvider.get();
        rxBus = component.databaseProvider.get();
        configManager = component.configManagerProvider.get();
        sessionManager = component.schedulersProvider.get();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When social sign-up is disabled the view model is never created and both titles stay
        // null, so onCreateView shows neither button.
        if (!this.configManager.getConfig().isSocialSignUpEnabled()) {
            // Remove the social login fragment
            if (getFragmentManager() != null) {
                FragmentManager fragmentManager = getFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag("social_login");
                if (fragment != null) {
                    // commitAllowingStateLoss lets the removal go through even after the fragment
                    // manager has saved its state.
                    fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
            return;
        }
        LoginViewModel loginViewModel = new androidx.lifecycle.ViewModelProvider(this).get(LoginViewModel.class);
        this.viewModel = loginViewModel;
        // This fragment becomes the view model's sign-in delegate, and the other listener is
        // cleared.
        loginViewModel.signInListener = null;
        loginViewModel.signInDelegate = this;
        if (getArguments() != null) {
            if (getArguments().getString("google_button_title") != null) {
                this.googleTitle = getArguments().getString("google_button_title");
                // Each provider is set up only when its title argument is present.
                this.viewModel.initGoogleClient(getActivity());
            }
            if (getArguments().getString("facebook_button_title") != null) {
                this.facebookTitle = getArguments().getString("facebook_button_title");
                this.viewModel.registerFacebookCallback();
            }
            // getBoolean returns false when is_sign_up is absent, so the login intent is the
            // default.
            this.isSignUp = getArguments().getBoolean("is_sign_up");
        }
        // With neither title argument, or no arguments at all, both default titles are used and
        // both providers are set up; a single title keeps the other button hidden.
        if (this.googleTitle == null && this.facebookTitle == null) {
            this.googleTitle = getString(R.string.sign_up_with_google);
            this.facebookTitle = getString(R.string.sign_up_with_facebook);
            this.viewModel.initGoogleClient(getActivity());
            this.viewModel.registerFacebookCallback();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_social_signup, viewGroup, false);
        if (this.googleTitle != null) {
            View findViewById = inflate.findViewById(R.id.google_register);
            TextView textView = (TextView) inflate.findViewById(R.id.tv_google_title);
            findViewById.setVisibility(View.VISIBLE);
            textView.setText(this.googleTitle);
            // Index 0 makes this button start Google sign-in, and index 1 below makes the Facebook
            // button start Facebook login.
            findViewById.setOnClickListener(new SignUpClickListener(this, 0));
        }
        if (this.facebookTitle != null) {
            View findViewById2 = inflate.findViewById(R.id.facebook_register);
            findViewById2.setVisibility(View.VISIBLE);
            ((TextView) inflate.findViewById(R.id.tv_facebook_title)).setText(this.facebookTitle);
            findViewById2.setOnClickListener(new SignUpClickListener(this, 1));
        }
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any wait indicator left from a sign-in click is dismissed whenever the screen resumes.
        dismissProgressDialog();
    }
}
