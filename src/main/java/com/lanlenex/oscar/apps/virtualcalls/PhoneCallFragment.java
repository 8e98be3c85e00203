/*
 * Runs the active-call screen. onAttach takes dependencies from the application component,
 * onCreate checks the five required arguments and gets the activity-scoped CallViewModel, and
 * onCreateView binds the layout to that model. A call hash of 0 starts a new server call to the
 * model's phone number, while any other hash loads the existing call. Back finishes the hosting
 * activity.
 */
package com.lanlenex.oscar.apps.virtualcalls;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.obrenor.client.NexmoCallHandler;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.silvertech.R;

import app.viewmodel.CallStartListener;
import app.viewmodel.CallViewModel;

import app.ui2.BundleKeyChecker;
import app.ui2.TouchFeedbackUtil;

import app.call.incoming.PhoneCallFragmentArgs;

import app.databinding.ActiveCallBaseBinding;

import androidx.databinding.DataBindingUtil;

import account.AccountService;
import app.calls.CallSessionStore;
import app.calls2.CallFetcher;
import app.data.UserRepository;
import app.di2.AppComponent;
import app.events2.AppEventLogger;
import app.launcher.ActionHandler;
import app.launcher.AppPreferences;
import app.launcher.ProjectConfigStore;

/**
 * Active call screen. Places a new call when no existing call hash is given,
 * otherwise loads the existing call.
 */
public class PhoneCallFragment extends BaseFragment {

  public PhoneCallFragmentArgs args;
  public ActiveCallBaseBinding binding;
  public AppPreferences preferencesManager;
  public AppEventLogger dialogManager;
  public ActionHandler analyticsManager;
  public CallFetcher errorHandler;
  public CallSessionStore networkMonitor;
  public AccountService apiService;
  public UserRepository userRepository;
  public ProjectConfigStore navigationManager;
  public CallViewModel callViewModel;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // onAttach runs before onCreate, so these are set before the view model and views are built.
    AppComponent component = (AppComponent) getOscarApplication().appComponent;
    sessionManager = component.sessionManagerProvider.get();
    preferencesManager = component.preferencesManagerProvider.get();
    dialogManager = component.dialogManager();
    analyticsManager = component.analyticsManagerProvider.get();
    errorHandler = component.errorHandler();
    networkMonitor = component.networkMonitorProvider.get();
    apiService = component.apiServiceProvider.get();
    userRepository = component.userRepositoryProvider.get();
    navigationManager = component.navigationManagerProvider.get();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    PhoneCallFragmentArgs callArgs = new PhoneCallFragmentArgs();
    // Each of "number", "calleeName", "calleeAvatar", "callHash" and "isIncoming" must be present
    // or an IllegalArgumentException is thrown; present values, even null strings, are copied into
    // args.
    if (!BundleKeyChecker.hasBundleKey(PhoneCallFragmentArgs.class, arguments, "number")) {
      throw new IllegalArgumentException("Required argument \"number\" is missing and does not have an android:defaultValue");
    }
    String number = arguments.getString("number");
    callArgs.arguments.put("number", number);
    if (!arguments.containsKey("calleeName")) {
      throw new IllegalArgumentException("Required argument \"calleeName\" is missing and does not have an android:defaultValue");
    }
    String calleeName = arguments.getString("calleeName");
    callArgs.arguments.put("calleeName", calleeName);
    if (!arguments.containsKey("calleeAvatar")) {
      throw new IllegalArgumentException("Required argument \"calleeAvatar\" is missing and does not have an android:defaultValue");
    }
    String calleeAvatar = arguments.getString("calleeAvatar");
    callArgs.arguments.put("calleeAvatar", calleeAvatar);
    if (!arguments.containsKey("callHash")) {
      throw new IllegalArgumentException("Required argument \"callHash\" is missing and does not have an android:defaultValue");
    }
    int callHash = arguments.getInt("callHash");
    callArgs.arguments.put("callHash", callHash);
    if (!arguments.containsKey("isIncoming")) {
      throw new IllegalArgumentException("Required argument \"isIncoming\" is missing and does not have an android:defaultValue");
    }
    boolean isIncoming = arguments.getBoolean("isIncoming");
    callArgs.arguments.put("isIncoming", isIncoming);
    args = callArgs;
    // Activity scope, so this is the same CallViewModel any other fragment of that activity gets,
    // including a call already loaded there.
    callViewModel = new ViewModelProvider(getActivity()).get(CallViewModel.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_phone_call, container, false);
    binding.setViewModel(callViewModel);
    // Lets the bound layout follow the LiveData in the view model for as long as the fragment is
    // alive.
    binding.setLifecycleOwner(this);
    observeViewModel(callViewModel);

    // Runs before the branch below, which reads callViewModel.phoneNumber when starting a new
    // call.
    callViewModel.placeCall(args.getNumber(), args.getCalleeName());

    if (args.getCalleeAvatar() != null && !args.getCalleeAvatar().isEmpty()) {
      // The avatar string is parsed as a URI and set straight on the image view, with no image
      // loader or cache.
      binding.avatarImage.setImageURI(Uri.parse(args.getCalleeAvatar()));
    } else {
      binding.avatarImage.setImageDrawable(
        getResources().getDrawable(R.drawable.default_profile));
    }

    // Only exactly 0 starts a new call; any other hash, negative included, goes to loadCall.
    if (args.getCallHash() == 0) {
      // No existing call: show the connecting status and start a server call
      callViewModel.messageSource.postValue(callViewModel.getApplication().getString(R.string.connecting));
      // postValue above hands the status text to the main thread; the call itself is placed as a
      // SERVER call, and CallStartListener receives the outcome together with the view model.
      callViewModel.callManager.nexmoClient.call(callViewModel.phoneNumber, NexmoCallHandler.SERVER,
        new CallStartListener(callViewModel));
    } else {
      callViewModel.loadCall(args.getCallHash());
    }

    TouchFeedbackUtil.attachTouchFeedback(binding.closeButton);

    return binding.getRoot();
  }

  @Override
  public void navigateBack() {
    // As on the incoming screen, back finishes the activity, and does nothing once the fragment is
    // detached.
    if (getActivity() != null) {
      getActivity().finish();
    }
  }
}
