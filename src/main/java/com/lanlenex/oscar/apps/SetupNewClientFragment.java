/*
 * Runs a client sign-up form built on SetupAccountFragment. It validates the fields one at a time,
 * then sends a setup-client request with the session token while a loading dialog that cannot be
 * dismissed by an outside touch is shown. The inherited phone and privacy-policy views are hidden.
 * Dependencies come from the application component in onAttach, and the request's subscription is
 * disposed when the fragment is destroyed.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lanlenex.oscar.apps.auth.SetupAccountFragment;
import com.lanlenex.silvertech.R;

import app.data.UserRepository;

import app.ui2.SetupNewClientResultConsumer;

import app.di2.AppComponent;

import app.telemetry.StringUtils;

import app.support.NumberUtils;

import app.ui4.LoadingDialog;

import app.socket.ApiRepository;

public class SetupNewClientFragment extends SetupAccountFragment {
    
    public static final int INITIAL_STATE = 0;
    public UserRepository clientStore;

    /**
     * Held so onDestroy can dispose the pending request and its result consumers are not called
     * after the fragment is gone.
     */
    public io.reactivex.disposables.Disposable clientSubscription;

    @Override
    public void attemptSignUp() {
        // A true result from validateFields ends sign-up here; the checks below run only when it
        // returns false.
        if(validateFields()) {
            return;
        }
        final String firstName = firstNameField.getText().toString().trim();
        final String lastName = lastNameField.getText().toString().trim();
        final String email = emailField.getText().toString();
        final String password = passwordField.getText().toString();
        final String phone = telephoneField.getText().toString();

        // email validation
        if (!StringUtils.isValidEmail(emailField.getText())) {
            emailField.setError(getString(R.string.enter_valid_email));
            // Each failed check re-enables the next button before returning so the form can be
            // submitted again.
            nextButton.setEnabled(true);
            return;
        }

        // password validation
        if (passwordField.length() < 6) {
            passwordField.setError(getString(R.string.short_password));
            nextButton.setEnabled(true);
            return;
        }

        // phone number validation
        if (phone.length()>0 && !Patterns.PHONE.matcher(phone).matches()) {
            telephoneField.setError(getString(R.string.emter_valid_number));
            nextButton.setEnabled(true);
            return;
        }

        // Check internet connectivity
        if (!NumberUtils.isOnline(getActivity())) {
            Toast.makeText(getActivity(), R.string.not_connected, Toast.LENGTH_SHORT).show();
            nextButton.setEnabled(true);
            return;
        }

        progressDialog = new LoadingDialog(getActivity());
        progressDialog.setMessage(getString(R.string.creating_account));
        // Touches outside the dialog do not dismiss it while the request is in flight.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        ApiRepository api = audioPermissionRequest;
        String formattedEmail = api.normalize(email);
        // The request goes through applySchedulers before subscribing; the consumer with selector
        // 0 receives the result and the one with selector 1 receives an error, both holding this
        // fragment.
        clientSubscription = api.applySchedulers(api.apiService.setupClient(api.session.getToken(), formattedEmail, password, firstName, lastName)).subscribe(
                new SetupNewClientResultConsumer(this, 0),
                new SetupNewClientResultConsumer(this, 1));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent component = ((AppComponent) getOscarApplication().component);
        repository = component.uploadProvider.get();
        audioPermissionRequest = component.sessionProvider.get();
        analyticsTracker = component.createCacheHelper();
        itemCache = component.dataSourceProvider.get();
        preferenceStore = component.createRequestHelper();
        uiState = component.workerProvider.get();
        rxBus = component.databaseProvider.get();
        configManager = component.pageProvider.get();
        sessionManager = component.preferencesProvider.get();
        accountStore = component.settingsProvider.get();
        preferenceStore2 = component.storeProvider.get();
        sessionManager5 = component.preferencesProvider.get();
        analyticsTracker2 = component.mediaProvider.get();

        clientStore = component.settingsProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        telephoneField.setVisibility(View.GONE);
        privacyPolicyView.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy keeps an outstanding request from reporting back to
        // this fragment.
        disposeSubscription(clientSubscription);
        super.onDestroy();
    }
}
