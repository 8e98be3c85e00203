/*
 * Starts social sign-in from the two buttons of SocialSignUpFragment, both showing the fragment's
 * wait indicator first. Index 0 launches the Google sign-in intent with request code 1, and any
 * other index starts a Facebook login.
 */
package app.ui2;

import android.view.View;


import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class SignUpClickListener implements View.OnClickListener {

    public final int index;

    public final SocialSignUpFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                SocialSignUpFragment socialSignUpFragment = this.fragment;
                socialSignUpFragment.showPleaseWait();
                // Request code 1 is the only code onActivityResult handles as a Google result.
                socialSignUpFragment.startActivityForResult(socialSignUpFragment.viewModel.getGoogleSignInIntent(), 1);
                return;
            default:
                SocialSignUpFragment socialSignUpFragment2 = this.fragment;
                socialSignUpFragment2.showPleaseWait();
                com.facebook.login.LoginManager b = com.facebook.login.LoginManager.getInstance();
                // An empty list asks for no extra read permissions.
                List<String> emptyList = Collections.emptyList();
                Objects.requireNonNull(b);
                b.validateReadPermissions(emptyList);
                // The login request is built from the same empty permission list just validated.
                com.facebook.login.LoginClient.Request a = b.createLoginRequest(emptyList);
                b.startLogin(new com.facebook.login.LoginManager.FragmentStartActivityDelegate(socialSignUpFragment2) /* Facebook's fragment wrapper: the fragment itself starts the login activity */, a);
                return;
        }
    }

    public SignUpClickListener(SocialSignUpFragment socialSignUpFragment, int index) {
        this.index = index;
        this.fragment = socialSignUpFragment;
    }
}
