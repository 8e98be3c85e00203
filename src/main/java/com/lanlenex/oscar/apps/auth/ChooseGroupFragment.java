/*
 * Lets the user pick one of the device accounts of the app's account type from a list, and handles
 * the result of a remote request reported through RemoteCallback. onAttach fills every dependency
 * from the application's AppComponent. That must come first because onCreateView reads repository
 * to list the accounts, and the callbacks use userRepository and audioPermissionRequest. Clicks on
 * the back button, the other-account button and list rows go to helper listener classes that hold
 * this fragment. On success the user is fetched again; on error the HTTP status becomes a toast or
 * a new login flow.
 */
package com.lanlenex.oscar.apps.auth;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.OnboardingActivity;
import com.lanlenex.silvertech.R;

import analytics.events.FirebaseEvents;

import app.auth.screens.ChooseGroupCallback;
import app.auth.screens.ChooseGroupClickListener;
import app.auth.screens.ChooseGroupFragmentArgs;
import app.auth.screens.ChooseItemClickListener;
import app.data.UserRepository;
import app.di2.AppComponent;
import app.remote.RemoteCallback;
import app.ui2.BundleKeyChecker;
import app.ui.MultiCallback;
import app.actions.AccountListAdapter;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Objects;

public class ChooseGroupFragment extends BaseFragment implements RemoteCallback {
    public static final int DEFAULT_FLAGS = 0;

  public UserRepository userRepository;
  public ListView groupsList;
  /**
   * Read by onError: when it equals 1, a 401 status falls through to the generic error toast
   * instead of starting the login flow. Nothing in this class assigns it, so it keeps the int
   * default 0 until it is set from outside.
   */
  public int selectedGroup;

  public View backButton;
  public View loginWithDiffAccButton;
  /**
   * Filled in onCreateView from AccountManager and used as the adapter's backing array; it is
   * fetched again each time the view is created.
   */
  public Account[] accounts;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    AppComponent component =
        (AppComponent) getOscarApplication().appComponent;

    repository = component.accountServiceProvider.get();
    audioPermissionRequest = component.audioPermissionRequestProvider.get();
    analyticsTracker = component.provideAnalyticsTracker();
    itemCache = component.itemCacheProvider.get();
    preferenceStore = component.providePreferenceStore();
    uiState = component.uiStateProvider.get();
    rxBus = component.rxBusProvider.get();
    configManager = component.configManagerProvider.get();
    sessionManager = component.appPreferencesProvider.get();
    userRepository =
        component.userRepositoryProvider.get();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FirebaseEvents.logSelectContent(this.getClass().getSimpleName(), "VIEW");
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_choose_group, container, false);

    backButton = root.findViewById(R.id.ivBack);
    groupsList = root.findViewById(R.id.groups);
    loginWithDiffAccButton = root.findViewById(R.id.bLoginWithDiffAcc);

    if (getArguments() != null) {
      Bundle arguments = getArguments();
      // The back button is shown unless the arguments explicitly disable it
      HashMap<String, Object> map = new HashMap<>();
      // hasBundleKey is checked instead of reading getBoolean directly, because getBoolean returns
      // false for a missing key and would hide the button. Example: arguments holding
      // showBackButton=false make the button INVISIBLE, so it still keeps its space in the layout.
      // Arguments without the key, or no arguments at all, leave it visible.
      if (BundleKeyChecker.hasBundleKey(ChooseGroupFragmentArgs.class, arguments, "showBackButton")) {
        map.put("showBackButton", arguments.getBoolean("showBackButton"));
      } else {
        map.put("showBackButton", Boolean.TRUE);
      }
      if (!(Boolean) map.get("showBackButton")) {
        backButton.setVisibility(View.INVISIBLE);
      }
    }

    // Both buttons share ChooseGroupClickListener; the second argument (0 for back, 1 for the
    // other-account button) tells the two registrations apart.
    backButton.setOnClickListener(new ChooseGroupClickListener(this, 0));
    loginWithDiffAccButton.setOnClickListener(new ChooseGroupClickListener(this, 1));
    // The account type comes from a string resource read through the repository's context, so only
    // accounts registered under that type are listed; with none, getAccountsByType returns an
    // empty array and the list is empty.
    String accountType = repository.context.getString(R.string.account_manager_account_type);
    accounts = repository.accountManager.getAccountsByType(accountType);
    AccountListAdapter accountsAdapter =
        new AccountListAdapter(getActivity(), accounts);
    groupsList.setAdapter(accountsAdapter);
    groupsList.setOnItemClickListener(new ChooseItemClickListener(this));
    return root;
  }

  @Override
  public void onSuccess() {
    // The progress dialog is dismissed only once the lifecycle is at least RESUMED, so a success
    // delivered while paused or stopped leaves it in place. The list is re-enabled only if it
    // exists, since the field stays null until onCreateView runs.
    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) dismissProgressDialog();
    if (groupsList != null) groupsList.setEnabled(true);
    // Fetches the user again for the id held by idHelper and hands the result to a MultiCallback
    // bound to this fragment.
    userRepository.fetchUser(userRepository.idHelper.getUserId(), new MultiCallback(this));
  }

  @Override
  public void onError(int status) {
    dismissProgressDialog();
    // Example: 403 shows the account-deactivated toast. 401 starts the activity's login flow for
    // selectedGroup unless selectedGroup is 1. Any other status, including 401 with selectedGroup
    // 1, goes to the generic error toast.
    if (status == HttpURLConnection.HTTP_FORBIDDEN) {
      showToast(R.string.account_deactivated_title, Toast.LENGTH_SHORT);
    } else if (status == HttpURLConnection.HTTP_UNAUTHORIZED && selectedGroup != 1) {
      getOscarActivity().startLoginFlow(
          selectedGroup, new ChooseGroupCallback(this));
    } else {
      audioPermissionRequest.showErrorToast(getActivity(), status);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // The cast throws if the host is not an OnboardingActivity, and requireNonNull throws if there
    // is no host at all; nothing else is done here.
    OnboardingActivity onboardingActivity = (OnboardingActivity) getActivity();
    Objects.requireNonNull(onboardingActivity);
  }
}
