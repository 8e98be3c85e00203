package com.lanlenex.oscar.apps.auth;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.silvertech.R;

import app.auth.screens.SetupAccountCallback;
import app.auth.screens.SetupAccountClickListener;
import app.calls.CallManager;
import app.calls2.CallFetcher;
import app.data.UserRepository;
import app.launcher.AppPreferences;
import app.socket.ApiRepository;
import app.support.NumberUtils;
import app.telemetry.StringUtils;
import app.ui4.LoadingDialog;
import app.viewmodel.HelperUtils;

/**
 * The e-mail sign-up form (nav_setup_account): names, e-mail, password and an optional phone.
 * SetupAccountCallback takes the server's answer; SetupNewClientFragment reuses the form for a
 * client account.
 */
public class SetupAccountFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;

    public EditText firstNameField;
    public EditText lastNameField;
    public EditText emailField;
    public EditText passwordField;
    public EditText telephoneField;
    public Button nextButton;
    public TextView privacyPolicyView;

    public UserRepository accountStore;
    public CallFetcher preferenceStore2;
    public AppPreferences sessionManager5;
    public CallManager analyticsTracker2;

    public io.reactivex.disposables.Disposable signUpSubscription;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        // The form's own stores, from the providers SetupNewClientFragment takes them from (unset,
        // the sign-up's answer found no accountStore to save the new user in).
        app.di2.AppComponent component = (app.di2.AppComponent) getOscarApplication().component;
        accountStore = component.settingsProvider.get();
        preferenceStore2 = component.storeProvider.get();
        sessionManager5 = component.preferencesProvider.get();
        analyticsTracker2 = component.mediaProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_setup_account, container, false);
        firstNameField = root.findViewById(R.id.first_name);
        lastNameField = root.findViewById(R.id.last_name);
        emailField = root.findViewById(R.id.etEmail);
        passwordField = root.findViewById(R.id.etPassword);
        telephoneField = root.findViewById(R.id.phone_number);
        nextButton = root.findViewById(R.id.next);
        privacyPolicyView = root.findViewById(R.id.tv_privacy_policy);
        setupPolicyText(privacyPolicyView);
        root.findViewById(R.id.back).setOnClickListener(new SetupAccountClickListener(this, 0));
        nextButton.setOnClickListener(new SetupAccountClickListener(this, 1));
        return root;
    }

    public void hideKeyboard(View view) {
        HelperUtils.hideKeyboard(view);
    }

    /** True when a name is missing; the first empty field shows the error and the button is re-enabled. */
    public boolean validateFields() {
        for (EditText field : new EditText[] {firstNameField, lastNameField}) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(getString(R.string.empty_field));
                nextButton.setEnabled(true);
                return true;
            }
        }
        return false;
    }

    public void attemptSignUp() {
        if (validateFields()) {
            return;
        }
        String firstName = firstNameField.getText().toString().trim();
        String lastName = lastNameField.getText().toString().trim();
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();
        String phone = telephoneField.getText().toString();
        if (!StringUtils.isValidEmail(emailField.getText())) {
            emailField.setError(getString(R.string.enter_valid_email));
            nextButton.setEnabled(true);
            return;
        }
        if (passwordField.length() < 6) {
            passwordField.setError(getString(R.string.short_password));
            nextButton.setEnabled(true);
            return;
        }
        if (phone.length() > 0 && !Patterns.PHONE.matcher(phone).matches()) {
            telephoneField.setError(getString(R.string.emter_valid_number));
            nextButton.setEnabled(true);
            return;
        }
        if (!NumberUtils.isOnline(getActivity())) {
            Toast.makeText(getActivity(), R.string.not_connected, Toast.LENGTH_SHORT).show();
            nextButton.setEnabled(true);
            return;
        }
        progressDialog = new LoadingDialog(getActivity());
        progressDialog.setMessage(getString(R.string.creating_account));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        ApiRepository api = audioPermissionRequest;
        // The project is the app's own, as in the social sign-up (LoginViewModel).
        signUpSubscription = api.applySchedulers(api.apiService.signUp(api.normalize(email), password, firstName, lastName, phone, "picomus"))
                .subscribe(new SetupAccountCallback(this, 0), new SetupAccountCallback(this, 1));
    }

    @Override
    public void onDestroy() {
        if (signUpSubscription != null) {
            signUpSubscription.dispose();
        }
        super.onDestroy();
    }
}
