/*
 * Builds the registration-choice screen: a localized privacy-policy line, an embedded
 * SocialSignUpFragment in sign-up mode, and buttons for logging in or registering by email.
 * Analytics events go to Firebase both when the view is inflated and each time the fragment
 * starts. handleIntent repeats the privacy-text setup whenever an intent is delivered to the
 * fragment.
 */
package com.lanlenex.oscar.apps.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.silvertech.R;

import app.auth.screens.ChooseRegisterClickListener;
import app.ui2.SocialSignUpFragment;

public class ChooseRegisterFragment extends BaseFragment {
    public static final int DEFAULT_FLAGS = 0;

  public View loginButton;
  public View emailRegisterButton;
  public TextView privacyPolicyText;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_choose_register, container, false);

    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
    Bundle bundle = new Bundle();
    // The screen-open event carries an empty bundle and fires on each view creation, so returning
    // from the back stack logs it again.
    firebaseAnalytics.logEvent("screen_open_registration", bundle);
    privacyPolicyText = root.findViewById(R.id.tv_privacy_policy);
    privacyPolicyText.setText(
        getLocalizedString(
            R.string.by_clicking_quot_continue_quot_i_agree_to_oscar_senior_terms_of_service_and_privacy_policy));
    setupPolicyText(privacyPolicyText);

    // "is_sign_up" set to true puts the social fragment in sign-up mode. An instance is added
    // under the tag "social_signup" only when the child manager does not already hold one.
    Fragment fragment = new SocialSignUpFragment();
    Bundle args = new Bundle();
    args.putBoolean("is_sign_up", true);
    fragment.setArguments(args);
    FragmentManager fragmentManager = getChildFragmentManager();
    // After recreation the child manager restores the earlier instance under the same tag, so this
    // check keeps a second copy out of the frame. In that case the new fragment built above is
    // simply dropped.
    if (fragmentManager.findFragmentByTag("social_signup") == null) {
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.add(R.id.social_signup_frame, fragment,
          "social_signup");
      transaction.commit();
    }

    loginButton = root.findViewById(R.id.login);
    emailRegisterButton = root.findViewById(R.id.email_register);

    // Code 0 marks the login button and 1 the email-register button for the shared
    // ChooseRegisterClickListener.
    loginButton.setOnClickListener(new ChooseRegisterClickListener(this, 0));
    emailRegisterButton.setOnClickListener(new ChooseRegisterClickListener(this, 1));

    return root;
  }

  @Override
  public void onStart() {
    super.onStart();

    // Runs on every start, including a return from the background, so one choose_registration
    // "open" event is logged per start rather than per view creation.
    logRegistrationEvent("open");
  }

  /**
   * Sends a choose_registration event whose only parameter is the given action string. It looks up
   * the Firebase instance from the host activity, so the fragment must be attached.
   */
  public final void logRegistrationEvent(String action) {
    Bundle bundle = new Bundle();
    bundle.putString("action", action);
    FirebaseAnalytics.getInstance(getActivity()).logEvent("choose_registration", bundle);
  }

  @Override
  public void handleIntent(Intent intent) {
    // Repeats the text setup from onCreateView; it uses privacyPolicyText, so the view must
    // already have been created.
    privacyPolicyText.setText(
        getLocalizedString(
            R.string.by_clicking_quot_continue_quot_i_agree_to_oscar_senior_terms_of_service_and_privacy_policy));
    setupPolicyText(privacyPolicyText);
  }
}
