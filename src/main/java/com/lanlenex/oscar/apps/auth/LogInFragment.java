/*
 * Runs the email-and-password login screen, with social login buttons in a child fragment and a
 * nested dialog for password recovery. onAttach fills the dependency fields from AppComponent.
 * onCreate then reads the prefill flag and obtains PasswordRecoveryViewModel through an
 * activity-based provider. onCreateView wires the views, adds the social fragment and observes the
 * view model's events. Login results arrive through RemoteCallback: success fetches the user, and
 * each error becomes a toast chosen by its HTTP status.
 */
package com.lanlenex.oscar.apps.auth;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.OnboardingActivity;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.silvertech.R;

import account.AccountService;

import analytics.events.FirebaseEvents;

import lifecycle.FragmentViewModelProvider;
import app.auth.screens.LogInCallback;
import app.auth.screens.LogInClickListener;
import app.callbacks.DialogClickListeners;
import app.data.UserRepository;
import app.di2.AppComponent;
import app.nav.BaseDialogFragment;
import app.core.event.EventObserver;
import app.launcher.AppPreferences;
import app.remote.RemoteCallback;
import app.ui2.SocialSignUpFragment;
import android.view.ContextThemeWrapper;
import app.ui.DialogButtonListener;
import app.ui.MultiCallback;
import app.viewmodel.PasswordRecoveryViewModel;
import app.actions.ClickHandler;
import app.actions.EditorActionListener;

import java.net.HttpURLConnection;
import java.util.Objects;

public class LogInFragment extends BaseFragment implements RemoteCallback {
    public static final int DEFAULT_FLAGS = 0;

  public AppPreferences preferences;
  public RelativeLayout emailLayout;
  public EditText emailField;
  public RelativeLayout passwordLayout;
  public EditText passwordField;
  public Button signUpButton;
  public Button forgotButton;
  public Button loginButton;
  public RelativeLayout backLayout;
  /**
   * Controls two things: whether the email field is filled from stored preferences, and whether
   * the sign-up layout animation plays in onViewCreated.
   */
  public boolean prefillEmail;
  /**
   * Holds the UserRepository injected in onAttach; onSuccess fetches the user through it.
   */
  public UserRepository eventViewModel;
  public ForgotPasswordDialog forgotPasswordDialog;
  public PasswordRecoveryViewModel loginViewModel;
  public AccountService accountStore;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // True when there are no arguments. With arguments, the value of the "no" key is used, and
    // Bundle.getBoolean returns false for a missing key, so arguments without it turn prefilling
    // off.
    prefillEmail = true;
    if (getArguments() != null) {
      prefillEmail = getArguments().getBoolean("no");
    }

    FirebaseEvents.logSelectContent(this.getClass().getSimpleName(), "VIEW");

    // Both this fragment and ForgotPasswordDialog get PasswordRecoveryViewModel through a
    // FragmentViewModelProvider built on the activity; the email handed to the dialog travels
    // through that view model's email field.
    loginViewModel =
        new FragmentViewModelProvider(getActivity()).get(PasswordRecoveryViewModel.class);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_log_in, container, false);

    emailLayout = root.findViewById(R.id.email_layout);
    emailField = emailLayout.findViewById(R.id.etEmail);
    passwordLayout = root.findViewById(R.id.password_layout);
    passwordField = passwordLayout.findViewById(R.id.etPassword);
    signUpButton = root.findViewById(R.id.signup);
    forgotButton = root.findViewById(R.id.forgot);
    loginButton = root.findViewById(R.id.bLogin);
    backLayout = root.findViewById(R.id.back);

    // preferences is set in onAttach, which runs before onCreateView, so the stored email can be
    // read here.
    if (prefillEmail) emailField.setText(preferences.getEmail());
    // Each clickable view gets its own LogInClickListener with a code that identifies it: forgot
    // 0, sign-up 1, email layout 2, password layout 3, back 4, login 5.
    forgotButton.setOnClickListener(new LogInClickListener(this, 0));
    signUpButton.setOnClickListener(new LogInClickListener(this, 1));
    emailLayout.setOnClickListener(new LogInClickListener(this, 2));
    passwordLayout.setOnClickListener(new LogInClickListener(this, 3));
    passwordField.setOnEditorActionListener(new EditorActionListener(this));
    // The back row is active only when the config enables registration; otherwise it is removed
    // from the layout with GONE.
    if (configManager.getConfig()
        .isRegistrationEnabled()) {
      backLayout.setOnClickListener(new LogInClickListener(this, 4));
    } else {
      backLayout.setVisibility(View.GONE);
    }
    loginButton.setOnClickListener(new LogInClickListener(this, 5));

    FragmentManager fragmentManager = getChildFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    String googleLoginButtonTitle =
        getString(R.string.login_with_google);
    String facebookLoginButtonTitle =
        getString(R.string.login_with_facebook);
    Fragment fragment = new SocialSignUpFragment();
    Bundle args = new Bundle();
    // The Google title goes into the bundle before setArguments, and the Facebook title is added
    // afterwards through getArguments; both end up in the one argument bundle the child fragment
    // receives.
    args.putString("google_button_title", googleLoginButtonTitle);
    fragment
        .setArguments(args);
    fragment.getArguments()
        .putString("facebook_button_title", facebookLoginButtonTitle);
    transaction.add(R.id.social_login_frame, fragment,
        "social_login");
    // The add is always queued on the transaction, but the transaction is committed only when no
    // fragment is yet tagged social_login, so a restored child is not joined by a second one.
    if (fragmentManager.findFragmentByTag("social_login") == null) transaction.commit();

    // LogInCallback codes 0, 1 and 2 handle the message, loading and dialog events. Code 3 is used
    // for the user fetch. The recovery's messages come through showMessage; errorResId is the
    // dialog's field error.
    loginViewModel.intValue.observe(this, new EventObserver<>(new LogInCallback(this, 0)));
    // Each observer uses this fragment as its lifecycle owner, and every value is wrapped in an
    // EventObserver before it reaches its LogInCallback.
    loginViewModel.flagValue.observe(this, new EventObserver<>(new LogInCallback(this, 1)));
    loginViewModel.isLoading.observe(this, new EventObserver<>(new LogInCallback(this, 2)));

    return root;
  }

  /**
   * Hides the soft keyboard for the window holding the given view. It needs an attached activity
   * and does nothing if no InputMethodManager is returned.
   */
  public final void hideKeyboard(View view) {
    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  @Override
  public void onSuccess() {
    // The progress dialog is dismissed without checking lifecycle state. The user fetch then
    // starts for the id from idHelper, and the final check throws if the fragment has lost its
    // activity.
    dismissProgressDialog();
    eventViewModel.fetchUser(eventViewModel.idHelper.getUserId(), new LogInCallback(this, 3));
    Objects.requireNonNull((BaseActivity) getActivity());
  }

  /**
   * Passing true creates a fresh dialog each time. It copies the typed email into the view model
   * first, because the dialog's onCreateDialog reads it from there, then shows the dialog under
   * the tag bForgot. Passing false dismisses the last dialog, if one was ever created.
   */
  public final void toggleForgotDialog(Boolean visibility) {
    if (visibility) {
      forgotPasswordDialog = new ForgotPasswordDialog();
      loginViewModel.email = emailField.getText()
          .toString();
      forgotPasswordDialog.show(getFragmentManager(), "bForgot");
    } else {
      if (forgotPasswordDialog != null) forgotPasswordDialog.dismiss();
    }
  }

  @Override
  public void onError(int status) {
    // The progress dialog is closed before the activity check, so it is dismissed even when no
    // toast can be shown. Example: 401 shows the wrong-password toast, 403 the deactivated-account
    // toast, and any other status such as 500 the service-unavailable toast.
    dismissProgressDialog();
    if (getActivity() == null) return;
    switch (status) {
      case HttpURLConnection.HTTP_UNAUTHORIZED:
        showToast(R.string.wrong_pass_name, Toast.LENGTH_SHORT);
        break;
      case HttpURLConnection.HTTP_FORBIDDEN:
        showToast(R.string.account_deactivated_title, Toast.LENGTH_SHORT);
        break;
      default:
        showToast(R.string.service_unavailable_try_later, Toast.LENGTH_SHORT);
        break;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The component is reached through getActivity().getApplication() cast to OscarApplication, so
    // this depends on the host activity being available when onAttach runs.
    AppComponent component =
        (AppComponent) ((OscarApplication) this.getActivity()
            .getApplication()).appComponent;

    repository = component.accountServiceProvider.get();
    audioPermissionRequest = component.audioPermissionRequestProvider.get();
    analyticsTracker = component.provideAnalyticsTracker();
    itemCache = component.itemCacheProvider.get();
    preferenceStore = component.providePreferenceStore();
    uiState = component.uiStateProvider.get();
    rxBus = component.rxBusProvider.get();
    configManager = component.configManagerProvider.get();
    sessionManager = component.appPreferencesProvider.get();
    // accountStore and repository both come from accountServiceProvider, and preferences and
    // sessionManager both from appPreferencesProvider; whether each pair is one instance depends
    // on those providers.
    accountStore = component.accountServiceProvider.get();
    eventViewModel =
        component.userRepositoryProvider.get();
    preferences = component.appPreferencesProvider.get();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    OnboardingActivity onboardingActivity = (OnboardingActivity) getActivity();
    Objects.requireNonNull(onboardingActivity);

    final View currentView = view;

    // Focus goes to the email field with the cursor after any prefilled text, so typing continues
    // the stored email.
    emailField.requestFocus();
    emailField.setSelection(emailField.getText()
        .length());
    final InputMethodManager inputMethodManager =
        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    // Dim the background and show the keyboard once the view has settled
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        // This runs 400 ms after onViewCreated, through a Handler on the thread that created it.
        // The keyboard request is skipped if no InputMethodManager was returned.
        currentView.setBackgroundColor(Color.parseColor("#66000000"));
        if (inputMethodManager != null) {
          inputMethodManager.showSoftInput(emailField, InputMethodManager.SHOW_IMPLICIT);
        }
      }
    }, 400);

    // The sign_up_fragment layout animates only when prefillEmail is true, tying the entrance
    // animation to the same flag as the email prefill.
    if (prefillEmail) {
      Animation animation;
      animation = AnimationUtils.loadAnimation(getActivity(), R.anim.preferences);
      View animatedLayout = view.findViewById(R.id.sign_up_fragment);
      animatedLayout.startAnimation(animation);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Only checks the host: the cast throws if it is not an OnboardingActivity, and requireNonNull
    // throws if it is gone.
    OnboardingActivity onboardingActivity = (OnboardingActivity) getActivity();
    Objects.requireNonNull(onboardingActivity);
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  /**
   * Builds a Material alert dialog whose email field starts with the view model's email. In
   * onStart it takes over the positive button and observes errorResId.
   */
  public static class ForgotPasswordDialog extends BaseDialogFragment {

    public PasswordRecoveryViewModel viewModel;
    public EditText emailField;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      viewModel =
          new FragmentViewModelProvider(getActivity()).get(PasswordRecoveryViewModel.class);

      View view = getActivity().getLayoutInflater()
          .inflate(R.layout.dialog_forgot_password, null);
      emailField = view.findViewById(R.id.mail);
      // The field is filled from the view model.
      emailField.setText(viewModel.email);

      // Cancel gets a DialogButtonListener bound to this dialog. OK first gets the shared
      // POSITIVE_BUTTON listener, which onStart later replaces on the button itself.
      Dialog dialog = new MaterialAlertDialogBuilder(
          new ContextThemeWrapper(getActivity(), R.style.AlertDialogTheme))
          .setView(view)
          .setTitle(R.string.forgot_password)
          .setPositiveButton(android.R.string.ok, DialogClickListeners.POSITIVE_BUTTON)
          .setNegativeButton(android.R.string.cancel, new DialogButtonListener(this))
          .create();

      try {
        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard to appear when the dialog window gains
        // focus; getWindow can return null, hence the check.
        Window window = dialog.getWindow();
        if (window != null) {
          window.setSoftInputMode(
              WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
      } catch (NullPointerException ex) {
        ex.getLocalizedMessage();
      }
      return dialog;
    }

    @Override
    public void onStart() {
      super.onStart();

      // This must follow super.onStart, which shows the dialog, because getButton has no button
      // until then. Setting a listener directly on the button bypasses the builder's handling,
      // which would close the dialog on every click, so the dialog stays open until ClickHandler
      // acts.
      viewModel.errorResId.observe(this, new EventObserver<>(new MultiCallback(this)));
      ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE)
          .setOnClickListener(new ClickHandler(this));
    }
  }
}
