/*
 * Shows the incoming-call screen, rings, reports ringing to the server and analytics, and lets the
 * user accept or decline. onAttach takes dependencies from the app component, onCreate reads the
 * required CallResponse argument and builds the CallMonitor and ringtone player, and onCreateView
 * fills the caller views, sends the ringing notice and wires both buttons. The ringtone plays from
 * onResume until onStop, endCall or onDestroy. rejectCall is the shared decline path, and
 * onDestroy calls it whenever the accept button is missing or still enabled.
 */
package com.lanlenex.oscar.apps.calls;

import app.socket.AppFlags;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.actions.TouchUtils;
import app.di2.AppComponent;
import app.data.UserRepository;
import app.calls2.IncomingCallFragmentArgs;
import app.calls2.IncomingCallClickListener;
import app.calls2.IncomingCallRunnable;
import app.calls2.IncomingCallCallback;
import app.call.CallMonitor;
import app.callbacks2.MultiplexedCallback;
import app.callbacks2.ResultHandler;
import app.launcher.AppPreferences;
import app.launcher.CircleBorder;
import app.launcher.RingtonePlayer;
import app.socket.ApiRepository;
import app.support.OneShotObserver;
import app.ui2.BundleKeyChecker;
import analytics.events.FirebaseEvents;
import app.text.TypeMessageBuilder;
import io.reactivex.disposables.Disposable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import app.analytics.AnalyticsTracker;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.silvertech.R;

import java.io.Serializable;
import java.util.HashMap;

public class IncomingCallFragment extends BaseFragment {
    public String callerId;
    /**
     * Comes from the same provider as sessionManager; here it only clears the last successful call
     * time and feeds the monitor's AnalyticsTracker.
     */
    public AppPreferences ringTimer;
    public DisplayImageOptions imageOptions;
    public UserRepository callStatusRepository;
    public ImageView userImage;
    public boolean accepted;
    public TextView userName;
    public TextView groupName;
    public View acceptButton;
    public View declineButton;
    public CallResponse callResponse;
    /**
     * When true, rejectCall returns without tracking or sending a rejection.
     */
    public boolean handled;

    public CallMonitor callController;
    /**
     * Created in onCreate and disposed in onDestroyView; pendingSubscription and
     * rejectSubscription are disposed in onDestroy.
     */
    public Disposable responseSubscription;
    public Disposable pendingSubscription;
    public Disposable rejectSubscription;

    public RingtonePlayer ringPlayer;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        AppComponent component = (AppComponent) getOscarApplication().component;
        repository = component.contextFactory.get();
        audioPermissionRequest = component.dependencyProvider.get();
        analyticsTracker = component.provideAnalyticsTracker();
        itemCache = component.itemCacheProvider.get();
        preferenceStore = component.providePreferenceStore();
        uiState = component.uiStateProvider.get();
        rxBus = component.rxBusProvider.get();
        configManager = component.configManagerProvider.get();
        sessionManager = component.preferencesProvider.get();
        callStatusRepository = component.settingsProvider.get();
        ringTimer = component.preferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseEvents.logSelectContent(getClass().getSimpleName(), "VIEW");

        if (getArguments() != null) {
            // Reads the navigation arguments passed to this fragment
            Bundle arguments = getArguments();
            HashMap<String, Object> map = new HashMap<>();
            // A missing key or a null value fails fast with IllegalArgumentException, so the
            // fragment never runs without a call to show.
            if (!BundleKeyChecker.hasBundleKey(IncomingCallFragmentArgs.class, arguments, "callResponse")) {
                throw new IllegalArgumentException("Required argument \"callResponse\" is missing and does not have an android:defaultValue");
            }
            if (!Parcelable.class.isAssignableFrom(CallResponse.class)
                    && !Serializable.class.isAssignableFrom(CallResponse.class)) {
                throw new UnsupportedOperationException(TypeMessageBuilder.build(CallResponse.class, new StringBuilder(),
                        " must implement Parcelable or Serializable or must be an Enum."));
            }
            CallResponse response = (CallResponse) arguments.get("callResponse");
            if (response == null) {
                throw new IllegalArgumentException("Argument \"callResponse\" is marked as non-null but was passed a null value.");
            }
            map.put("callResponse", response);
            callResponse = (CallResponse) map.get("callResponse");
            // callerId keys every analytics event and the user lookup in onCreateView; like
            // callResponse it stays null when there are no arguments, yet onCreateView
            // dereferences callResponse.
            callerId = callResponse.getCall().getCaller().getUserID();
        }

        // The monitor gets the call response before it subscribes to updates.
        callController = new CallMonitor(audioPermissionRequest, rxBus, new AnalyticsTracker(ringTimer, audioPermissionRequest));
        callController.callResponse = callResponse;
        responseSubscription = callController.subscribeCallUpdates(getActivity(), new IncomingCallCallback(this, 1));
        ringPlayer = RingtonePlayer.create(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Images use memory and disk caches, show a transparent placeholder while loading and the
        // default profile picture on failure, and get a white circle border of width 1.0.
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.considerExifParams(true);
        optionsBuilder.showImageOnFail(R.drawable.default_profile);
        optionsBuilder.showImageOnLoading(R.drawable.transparent);
        optionsBuilder.displayer(new CircleBorder(Color.WHITE, 1.0f));
        imageOptions = optionsBuilder.build();

        // Both layouts must contain all five views looked up below, since they are used without
        // null checks.
        View root = inflater.inflate(callResponse.getCall().isWebinar() ? R.layout.fragment_incoming_webinar: R.layout.fragment_incoming_call, container, false);

        //set ids
        userName = root.findViewById(R.id.user_name);
        userImage = root.findViewById(R.id.user_image);
        groupName = root.findViewById(R.id.group_name);
        acceptButton = root.findViewById(R.id.accept_btn);
        declineButton = root.findViewById(R.id.decline_btn);

        // Entrance start state: the avatar is invisible and the name sits 150 pixels above its
        // place; posting the runnable defers it until after layout.
        userImage.setAlpha(0f);
        userName.setTranslationY(-150f);
        userName.setAlpha(1.0f);
        root.post(new IncomingCallRunnable(this, 0));

        TouchUtils.blockTouch(acceptButton);
        TouchUtils.blockTouch(declineButton);

        ApiRepository apiRepository = callController.repository;
        String callId = callController.getCallId();
        // Tells the server the call is ringing, using the session token and the monitor's call ID,
        // on the repository's schedulers.
        apiRepository.applySchedulers(apiRepository.apiService.notifyCallRinging(apiRepository.session.getToken(), callId))
                .subscribe(MultiplexedCallback.CASE_19, ResultHandler.CASE_18);
        // Events are tracked only when the monitor has a stats collector, and ringing is logged
        // before notified.
        AnalyticsTracker ringingTracker = callController.statsCollector;
        if (ringingTracker != null) {
            ringingTracker.trackEvent("caller_status_ringing", callerId);
        }
        ringTimer.setLastSuccessfulCallTimestamp(0L);

        // The index selects the listener's action: 0 for accept, 1 for decline.
        acceptButton.setOnClickListener(new IncomingCallClickListener(this,0));
        declineButton.setOnClickListener(new IncomingCallClickListener(this,1));

        LiveData userData = callStatusRepository.observeUserOrOperator(callerId);
        new OneShotObserver<>(userData, new IncomingCallCallback(this, 0));

        AnalyticsTracker notifiedTracker = callController.statsCollector;
        if (notifiedTracker != null) {
            notifiedTracker.trackEvent("caller_status_notified", callerId);
        }

        return root;
    }

    public void stopRinging() {
        if (ringPlayer != null) {
            ringPlayer.stop();
        }
    }

    /**
     * Stops the ringtone, then finishes a hosting CallActivity, or in any other host navigates
     * back from this fragment's view.
     */
    public final void endCall() {
        stopRinging();

        if (getActivity() instanceof CallActivity) {
            getActivityAs(CallActivity.class).finish();
        } else {
            navigateBackFromView(getView());
        }
    }

    public final void rejectCall() {
        if (handled) {
            return;
        }

        AnalyticsTracker tracker = callController.statsCollector;
        if (tracker != null) {
            tracker.trackEvent("caller_status_rejected", callerId);
        }

        rejectSubscription = callController.repository.rejectCall(callController.getCallId())
                .subscribe(new IncomingCallCallback(this, 2), new IncomingCallCallback(this, 3));

        // The flag is consumed here: when it is set, it is cleared and the screen closes at once.
        // With the flag unset, the screen stays open after the rejection is sent.
        if (AppFlags.enabled) {
            AppFlags.enabled = false;
            endCall();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onDestroy() {
        stopRinging();
        disposeSubscription(pendingSubscription);
        disposeSubscription(rejectSubscription);

        // A null accept button means the view was never created; an enabled one means the call was
        // not accepted. Either way, leaving the screen rejects the call unless handled is set.
        if (acceptButton == null || acceptButton.isEnabled()) {
            rejectCall();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposeSubscription(responseSubscription);
    }

    @Override
    public void onResume() {
        // Ringing restarts whenever the screen returns, because onStop stops it; onCreate always
        // builds the player first.
        super.onResume();
        // noinspection ConstantConditions
        ringPlayer.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRinging();
    }

}
