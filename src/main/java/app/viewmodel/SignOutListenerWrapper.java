/*
 * Wraps a RemoteCallback so that a successful sign-in first saves the account through
 * LoginViewModel.handleFacebookSignIn before the wrapped listener is told. Failures pass straight
 * through.
 */
package app.viewmodel;

import app.remote.RemoteCallback;

public class SignOutListenerWrapper implements RemoteCallback {
    public final RemoteCallback listener;
    public final LoginViewModel viewModel;

    public SignOutListenerWrapper(LoginViewModel loginViewModel, RemoteCallback remoteCallback) {
        this.viewModel = loginViewModel;
        this.listener = remoteCallback;
    }

    @Override
    public void onSignedIn() {
        this.viewModel.handleFacebookSignIn();
        this.listener.onSignedIn();
    }

    @Override
    public void onSignInFailed(int i) {
        this.listener.onSignInFailed(i);
    }
}
