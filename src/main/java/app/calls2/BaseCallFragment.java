/*
 * Builds and runs the call screen. onAttach takes dependencies from the app component. onCreate
 * gets the activity-scoped VideoCallViewModel, builds its pinger and three timers, and reads the
 * navigation arguments. onCreateView then binds the subclass's view holders, starts dialing or the
 * permission request, and subscribes to the view model's events, each routed to
 * CallFragmentCallback or ObserverAdapter by an integer case code. Participant events move holders
 * between stages and refresh their layout. Screen sharing flips callState between 2 and 3, shrinks
 * the window into a draggable small window, and hands the capture result to the session; onDestroy
 * releases the view model, ringtone, receivers and phone listener.
 */
package app.calls2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.opentok.android.Stream;
import com.opentok.android.SubscriberKit;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.apps.calls.OneToOneCallFragment;
import com.lanlenex.oscar.apps.calls.ScreenCaptureService;
import com.lanlenex.oscar.model.remote.call.CallParticipant;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.call.GroupCall;
import com.lanlenex.oscar.services.BottomNavService;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu;
import com.lanlenex.silvertech.R;

import app.viewmodel.LiveDataForwarder;
import app.call.BaseCall;
import app.call.CallMonitor;
import app.call.CallViewModel;
import app.call.VideoCallViewModel;
import app.call.ChimeMeetingCall;
import app.call.OrientationListener;
import app.call.PingCallback;
import app.call.HeartbeatTimer;
import app.call.PingTask;
import app.call.ScheduleState;
import app.call.ScheduledRefreshTask;
import app.call.SpeakerCheckTask;
import app.call.SpeakerTracker;
import app.core.event.EventObserver;
import app.callbacks2.BooleanPreferenceWriter;
import app.callbacks2.ErrorConsumers;
import app.callbacks2.TimeUtil;
import app.di2.AppComponent;
import app.launcher.AppPreferences;
import app.launcher.CallErrorHandler;
import app.launcher.CallStateListener;
import app.launcher.SoundPlayer;
import app.actions.ImageTouchUtils;
import app.support.CollectionUtils;
import app.support.UiHelper;
import app.ui2.TouchFeedbackUtil;
import analytics.events.FirebaseEvents;
import broadcast.LocalBroadcastHelper;
import app.analytics.AnalyticsTracker;
import dialogs.OscarProgressDialog;
import users.UserLoadedCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses supply the layout id and the view holder set, and may override the empty participant
 * hooks; dialing, controls, screen sharing and lifecycle handling stay in this class.
 */
public abstract class BaseCallFragment extends BaseFragment {

    public static final int DEFAULT_STATE = 0;
    /**
     * Activity-scoped, so the activity and its other fragments share the same instance. It is
     * assigned in onCreate, and most methods here dereference it, so none of them may run before
     * onCreate.
     */
    public VideoCallViewModel callViewModel;
    /**
     * Result of createCallViews. It may be null, and onCreateView then skips all participant
     * binding and slot hiding.
     */
    public CallViewHolders callViews;
    /**
     * Read from the navigation arguments in onCreate. It selects the permission-request path
     * versus a direct dial, the analytics event, the first status message, where callerUserId
     * comes from, and whether onDestroy unregisters screenShareStopReceiver.
     */
    public boolean isIncomingCall;
    public TelephonyManager telephonyManager;
    private CallStateListener phoneStateListener;
    public ImageButton videoOffButton;
    public ImageButton muteButton;
    public ImageButton hangupButton;
    /**
     * Holds the last value passed to setMuted, which assigns it before choosing the mute button's
     * icon and background.
     */
    public boolean isMuted;
    public View rootView;
    public ConstraintLayout callButtonsLayout;
    public TextView callStatusText;
    public GroupCall groupCall;
    public SoundPlayer ringtonePlayer;
    public OscarProgressDialog reconnectDialog;
    public ImageView switchCameraButton;
    public ImageView shareScreenButton;
    public ImageView switchSpeakerButton;
    /**
     * Set in onPause, cleared in onResume and restored from saved state in onCreate. onCreateView
     * dials and schedules the timeout only while it is false, so a fragment recreated from a
     * paused state does not dial again.
     */
    public boolean isPaused;
    /**
     * The first remote participant to connect sets this, so this class calls startCallTimers at
     * most once per fragment. The value is also passed to every holder's updateViewsForState.
     */
    public boolean hasStartedTimers;
    public CallErrorHandler callRepository;
    public AppPreferences userSession;
    /**
     * For an incoming call this is the caller's id; otherwise it is the signed-in user's id. A
     * non-null value makes onCreateView start a user fetch.
     */
    public String callerUserId;
    /**
     * PiP mode for screen sharing
     */
    public int pipWidth, pipHeight, pipX, pipY, pipMargin, originalWidth, originalHeight;
    /**
     * onDestroy unregisters this receiver only when the call is incoming.
     */
    public BroadcastReceiver screenShareStopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.hasExtra("status");
        }
    };
    /**
     * Registered in onCreate for the local broadcast action named there and unregistered in
     * onDestroy. Receiving it ends the video call with the reason "phone_call_answered".
     */
    public BroadcastReceiver phoneCallAnsweredReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            callViewModel.hangUp("phone_call_answered");
        }
    };

    /**
     * The layout must contain every id that onCreateView looks up, because most of the found views
     * are later used without null checks.
     */
    public abstract int getLayoutId();

    /**
     * May return null, in which case the participant binding and slot hiding in onCreateView are
     * skipped.
     */
    public abstract CallViewHolders createCallViews(View view);

    /**
     * The holder argument is ignored. The result depends only on whether this fragment is a
     * OneToOneCallFragment, and it is passed to updateViewsForState as the layout flag.
     */
    public boolean isOneToOneLayout(CallParticipantHolder holder) {
        return this instanceof OneToOneCallFragment;
    }

    /**
     * Accepts a nullable Boolean, and both null and false do nothing. Inside a CallActivity the
     * whole activity finishes; in any other host the fragment navigates back from its own view.
     */
    public final void onCallEnded(Boolean callEnded) {
        if (callEnded != null && callEnded) {
            if (getActivity() instanceof CallActivity)
                ((CallActivity) getActivity()).finish();
            else {
                navigateBackFromView(getView());
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here, because the fragment manager adds the returned view
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        muteButton = rootView.findViewById(R.id.button_mute);
        videoOffButton = rootView.findViewById(R.id.button_video_off);
        hangupButton = rootView.findViewById(R.id.button_hangup);
        shareScreenButton = rootView.findViewById(R.id.button_share_screen);
        callButtonsLayout = rootView.findViewById(R.id.call_buttons);
        FrameLayout sharingScreenContainer = rootView.findViewById(R.id.sharing_screen_container);
        callStatusText = rootView.findViewById(R.id.call_status);
        switchCameraButton = rootView.findViewById(R.id.switch_camera);
        switchSpeakerButton = rootView.findViewById(R.id.bSwitchSpeaker);
        callViews = createCallViews(rootView);

        if (callViews != null) {
            VideoCallViewModel viewModel = callViewModel;
            viewModel.localUser = callViews;
            // Every known participant holder is bound to the view set. In group calls, each holder
            // except the one at position 0 also shows its bottom loader, if it has one.
            for (CallParticipantHolder holder : viewModel.participantsById.values()) {
                holder.bindViewHolder(callViews);
                if (!viewModel.oneToOne) {
                    ProgressBar loader = holder.bottomLoaderView;
                    if (loader != null && holder.position != 0) {
                        loader.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Hide the unused participant slots (the layout holds up to four)
            for (int i = viewModel.participantsById.values().size(); i < 4; i++) {
                // For example, with two participants i takes the values 2 and 3, so slots 2 and 3
                // of each of the five lists are hidden; with four or more participants the loop
                // body never runs.
                viewModel.hideView(CollectionUtils.getOrNull(callViews.hiddenViews, i));
                viewModel.hideView(CollectionUtils.getOrNull(callViews.views, i));
                viewModel.hideView(CollectionUtils.getOrNull(callViews.containers, i));
                viewModel.hideView(CollectionUtils.getOrNull(callViews.imageViews, i));
                viewModel.hideView(CollectionUtils.getOrNull(callViews.icons, i));
            }
        }

        TouchFeedbackUtil.attachTouchFeedback(muteButton);
        TouchFeedbackUtil.attachTouchFeedback(videoOffButton);
        TouchFeedbackUtil.attachTouchFeedback(hangupButton);
        ImageTouchUtils.blockTouch(switchCameraButton);
        ImageTouchUtils.blockTouch(switchSpeakerButton);
        // The fetch uses the signed-in user's id from the view model's session. UserLoadedCallback
        // receives the view model and the view set so it can fill in the views when the user
        // arrives.
        if (callerUserId != null) {
            VideoCallViewModel viewModel = callViewModel;
            CallViewHolders views = callViews;
            viewModel.threadScheduler.fetchUser(viewModel.userSession.getUserId(), new UserLoadedCallback(viewModel, views));
        }

        if (!isPaused) {
            // An instant incoming call first asks the host CallActivity for camera and audio
            // permission, and callback case 0 continues from there. Every other call dials at
            // once.
            if (isIncomingCall && callViewModel.isInstantCall()) {
                getActivityAs(CallActivity.class).requestCameraAndAudio(new CallFragmentCallback(this, 0));
            } else {
                callViewModel.dial();
            }
            BaseActivity act = (BaseActivity) getActivity();
            // The callback, case 14, is also stored on the activity as timeoutCallback, so the
            // activity holds a reference to the scheduled timeout.
            act.scheduleTimeout(act.timeoutCallback = new CallFragmentCallback(this, 14), 10, BaseActivity.DEFAULT_INTERVAL);
        }

        // Click codes used on this screen: 0 hangs up, 3 switches camera, 4 switches the audio
        // route, and 5, attached in updateScreenShareButton, shares the screen.
        hangupButton.setOnClickListener(new CallControlClickListener(this, 0));
        // CallControlClickListener toggles video for 1 and audio for 2; the two were given the
        // other way round and are mended.
        muteButton.setOnClickListener(new CallControlClickListener(this, 2));
        videoOffButton.setOnClickListener(new CallControlClickListener(this, 1));
        switchCameraButton.setOnClickListener(new CallControlClickListener(this, 3));
        switchSpeakerButton.setOnClickListener(new CallControlClickListener(this, 4));

        TouchFeedbackUtil.attachTouchFeedback(hangupButton);
        TouchFeedbackUtil.attachTouchFeedback(videoOffButton);
        TouchFeedbackUtil.attachTouchFeedback(hangupButton);
        ImageTouchUtils.blockTouch(switchCameraButton);

        if (isIncomingCall) {
            callViewModel.callAnalytics.logEvent("user_call_accepted", null);
        } else {
            callViewModel.callAnalytics.logEvent("caller_status_caller", null);
        }

        VideoCallViewModel viewModel = callViewModel;
        Objects.requireNonNull(viewModel);
        // One mediator merges the view model's messages with the reconnect timer's call id stream,
        // using forwarder tags 1 and 2. A single observer, case 1, then handles both sources.
        MediatorLiveData callMessageMediator = new MediatorLiveData<>();
        callMessageMediator.addSource(viewModel.messageEvent, new LiveDataForwarder(callMessageMediator, 1));
        callMessageMediator.addSource(viewModel.reconnectTimer.callIdLiveData, new LiveDataForwarder(callMessageMediator, 2));
        callMessageMediator.observe(getViewLifecycleOwner(), new EventObserver<>(new CallFragmentCallback(this, 1)));
        // Every subscription is tied to getViewLifecycleOwner, so it ends when the view is
        // destroyed and is made again on the next onCreateView.
        callViewModel.audioEnabledEvent.observe(getViewLifecycleOwner(), new EventObserver<>(new CallFragmentCallback(this, 6)));
        callViewModel.errorEvent.observe(getViewLifecycleOwner(), new EventObserver<>(new CallFragmentCallback(this, 7)));
        callViewModel.responseCodeEvent.observe(getViewLifecycleOwner(), new EventObserver<>(new CallFragmentCallback(this, 8)));
        callViewModel.finishedEvent.observe(getViewLifecycleOwner(), new EventObserver<>(new CallFragmentCallback(this, 9)));
        // callUpdatedEvent carries the CallResponse of the new session (case 2 observes it) and
        // participantEndedEvent a participant; they were wired to each other's cases, and
        // participantUpdatedEvent, posted for active participants, to none. Mended.
        callViewModel.callUpdatedEvent.observe(getViewLifecycleOwner(), new EventObserver<>(new CallFragmentCallback(this, 2)));
        callViewModel.participantUpdatedEvent.observe(getViewLifecycleOwner(), new EventObserver<>(new CallFragmentCallback(this, 10)));
        callViewModel.newParticipantEvent.observe(getViewLifecycleOwner(), new EventObserver<>(new CallFragmentCallback(this, 6)));
        callViewModel.participantAddedEvent.observe(getViewLifecycleOwner(), new EventObserver<>(new CallFragmentCallback(this, 12)));
        callViewModel.participantChangedEvent.observe(getViewLifecycleOwner(), new EventObserver<>(new CallFragmentCallback(this, 13)));
        // The participants list uses ObserverAdapter case 0 rather than EventObserver, so the
        // adapter receives the list value directly.
        callViewModel.participants.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 0));
        callViewModel.participantEndedEvent.observe(getViewLifecycleOwner(), new EventObserver<>(new CallFragmentCallback(this, 16)));
        callViewModel.callEndedEvent.observe(getViewLifecycleOwner(), new EventObserver<>(new CallFragmentCallback(this, 3)));
        callViewModel.callWarningEvent.observe(getViewLifecycleOwner(), new EventObserver<>(new CallFragmentCallback(this, 4)));
        callViewModel.statusEvent.observe(getViewLifecycleOwner(), new EventObserver<>(new CallFragmentCallback(this, 5)));

        return rootView;
    }

    /*
     * Handles the result of the screen capture permission request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 55 is the one requestScreenShare passes to startActivityForResult. A
        // declined consent or a null result changes nothing, so callState stays where it was.
        if (55 == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            new StringBuilder().append("BaseCallFragment. On activity result: data ").append(data);
            toggleScreenShare(data);
        }
    }

    /**
     * Needs callSession, pinger and pollTimer to be set on the view model, because each is
     * dereferenced here; the response parameter itself is not read.
     */
    public void observeCallState(CallResponse response) {
        callViewModel.callSession.participantsLiveData.observe(getViewLifecycleOwner(), new EventObserver<>(new CallFragmentCallback(this, 15)));
        callViewModel.callSession.videoLiveData.observe(getViewLifecycleOwner(), new EventObserver<>(new CallFragmentCallback(this, 16)));
        callViewModel.callSession.mutedLiveData.observe(getViewLifecycleOwner(), new EventObserver<>(new CallFragmentCallback(this, 17)));
        callViewModel.callSession.localParticipantLiveData.observe(getViewLifecycleOwner(), new EventObserver<>(new CallFragmentCallback(this, 18)));
        callViewModel.callSession.screenShareLiveData.observe(getViewLifecycleOwner(), new EventObserver<>(new CallFragmentCallback(this, 19)));
        callViewModel.callSession.pinnedLiveData.observe(getViewLifecycleOwner(), new EventObserver<>(new CallFragmentCallback(this, 20)));
        callViewModel.callSession.speakerLiveData.observe(getViewLifecycleOwner(), new EventObserver<>(new CallFragmentCallback(this, 21)));
        callViewModel.callSession.statsLiveData.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 1));
        callViewModel.pinger.callEndedLiveData.observe(getViewLifecycleOwner(), new EventObserver<>(new CallFragmentCallback(this, 22)));
        callViewModel.pollTimer.connectedState.observe(getViewLifecycleOwner(), new EventObserver<>(new CallFragmentCallback(this, 23)));
        // Throws if onAttach has not yet supplied the error handler. The events observed come from
        // the handler's static errorEvents stream and are routed to the view model's own callback,
        // case 0.
        Objects.requireNonNull(callRepository);
        LiveData errorEvents = CallErrorHandler.errorEvents;
        VideoCallViewModel viewModel = callViewModel;
        Objects.requireNonNull(viewModel);
        errorEvents.observe(getViewLifecycleOwner(), new EventObserver<>(new CallViewModelCallback(viewModel, 0)));
    }

    /**
     * Status text moves to the top centre. The reconnect timer starts, participants are polled
     * every 20000 ms (20 s) and checked every 1000 ms, each beginning immediately. Then
     * "connecting" is posted and the call is marked not active.
     */
    public void startCallTimers() {
        callStatusText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        VideoCallViewModel viewModel = callViewModel;
        viewModel.reconnectTimer.start();
        ScheduleState pollTimer = viewModel.pollTimer;
        Collection<CallParticipantHolder> pollParticipants = viewModel.participantsById.values();
        Objects.requireNonNull(pollTimer);
        // java.util.Timer.schedule throws IllegalStateException when the task was already
        // scheduled or the timer was cancelled. Such failures are reported to Crashlytics here
        // instead of ending the call screen.
        try {
            pollTimer.participants = pollParticipants;
            pollTimer.timer.schedule(pollTimer.timerTask, 0L, 20000L);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        SpeakerTracker heartbeatTimer = viewModel.heartbeatTimer;
        Collection<CallParticipantHolder> heartbeatParticipants = viewModel.participantsById.values();
        Objects.requireNonNull(heartbeatTimer);
        try {
            heartbeatTimer.participants = heartbeatParticipants;
            // The tracker is reset before its first run, so it starts from a clean state.
            heartbeatTimer.reset();
            heartbeatTimer.timer.schedule(heartbeatTimer.timerTask, 0L, 1000L);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        viewModel.postMessage(R.string.connecting);
        viewModel.postCallActive(false);
        viewModel.connectingShown = true;
    }

    /**
     * Empty hook for subclasses to override.
     */
    public void onParticipantsChanged(Collection<CallParticipantHolder> participants) {
    }

    public void refreshAllParticipants() {
        // Re-applies state to every holder so each one sees the current callState and timer flag.
        for (CallParticipantHolder holder : callViewModel.getParticipants2())
            updateParticipantLayout(holder);
    }

    public void updateParticipantLayout(CallParticipantHolder holder) {
        // Layout depends on three things: whether the timers have started, the view model's
        // callState (2 while sharing the screen), and whether this is the one-to-one layout.
        holder.updateViewsForState(hasStartedTimers, callViewModel.callState, isOneToOneLayout(holder));
    }

    public void onParticipantUpdate(CallParticipantHolder holder) {
    }

    /** The participant sharing their screen, or null when sharing stops. */
    public void onParticipantSpeakingChanged(CallParticipantHolder participant) {
    }

    /**
     * Every holder is first marked stage 1 (connected) with a fresh timestamp. For the local user,
     * only the controls, the mute and camera state and the tap toggle are set up, and the method
     * returns early. A remote connection instead starts the timers the first time, records the
     * success time in milliseconds and clears any reconnecting state.
     */
    public void onParticipantConnected(CallParticipantHolder holder) {
        holder.stage = 1;
        holder.timestamp = TimeUtil.now();
        if (userSession.isCurrentUser(holder.getUserId())) {
            refreshCallControls();
            syncMuteAndCameraState();
            setupVideoStyleToggle(holder);
            return;
        }

        if (!hasStartedTimers) {
            hasStartedTimers = true;
            startCallTimers();
        }
        userSession.setLastSuccessfulCallTimestamp(System.currentTimeMillis());
        updateReconnectingState(holder, false);

        if (!callViewModel.isConnected()) {
            updateScreenShareButton();
        }
    }

    public void onParticipantDisconnected(CallParticipantHolder holder) {
        // The local user disconnecting ends the whole call with the reason "session_disconnected".
        // A remote participant only falls back to its default views.
        if (userSession.isCurrentUser(holder.getUserId())) {
            callViewModel.hangUp("session_disconnected");
        } else {
            holder.showDefaultViews();
        }
    }

    public void onParticipantVideoTypeChanged(CallParticipantHolder holder) {
        SubscriberKit subscriber = holder.subscriber;
        // Counts as non-camera only when a subscriber exists and its stream's video type is
        // anything other than camera, for example a screen stream. A null subscriber counts as
        // camera.
        boolean hasNonCameraTrack = subscriber != null && subscriber.getStream().getStreamVideoType() != Stream.StreamVideoType.StreamVideoTypeCamera;
        if (hasNonCameraTrack) {
            if (!callViewModel.isConnected()) {
                onParticipantVideoReady(holder);
            } else {
                refreshAllParticipants();
            }
        }

        // Runs for every video type, not only non-camera streams.
        if (!callViewModel.isConnected()) {
            setupVideoStyleToggle(holder);
        }
    }

    public void onParticipantVideoReady(CallParticipantHolder holder) {

    }

    public void onParticipantCameraChanged(CallParticipantHolder holder) {
        // Marks the holder with status "camera" before relaying it out, so the layout reflects the
        // new camera state.
        holder.setStatus("camera");
        updateParticipantLayout(holder);
    }

    public void onParticipantLeft(CallParticipantHolder holder) {
    }

    public void onRemoteHangup(Boolean isHangedUp) {

    }

    public void refreshCallControls() {
        // Returns without changes whenever isConnected() is true, which is the same condition
        // under which updateCallControlsVisibility hides every control.
        if (callViewModel.isConnected())
            return;
        CallParticipantHolder holder = callViewModel.getCurrentParticipant();

        // For each button, the local participant's own setting wins when it is non-null; otherwise
        // the project config decides. For example, a participant mute flag of null defers to the
        // config, while FALSE hides the mute button even if the config allows it.
        setViewVisible(videoOffButton, (holder.participant == null || holder.participant.getCallCameraDisablingEnabled() == null) ?
                holder.callSession.getProjectConfig().isCallCameraDisablingEnabled() : holder.participant.getCallCameraDisablingEnabled());
        setViewVisible(muteButton, (holder.participant == null || holder.participant.getCallMuteMicEnabled() == null) ?
                holder.callSession.getProjectConfig().isCallMuteMicEnabled() : holder.participant.getCallMuteMicEnabled());
        setViewVisible(switchCameraButton, (holder.participant == null || holder.participant.getCallCameraSwitchingEnabled() == null) ?
                holder.callSession.getProjectConfig().isCallCameraSwitchingEnabled() : holder.participant.getCallCameraSwitchingEnabled());
        // The speaker button needs the project flag, a live session and an available earpiece; if
        // any of the three is missing, it is hidden.
        setViewVisible(switchSpeakerButton, callViewModel.cacheRepository.getProjectConfig().isCallSwitchSpeakerEnabled()
                && callViewModel.callSession != null && callViewModel.callSession.isEarpieceAvailable());
    }

    /**
     * Only fields the participant record actually carries are applied, so a null mute or camera
     * value leaves that control unchanged. Because setMuted and setCameraEnabled do the applying,
     * a sync also logs their analytics events.
     */
    public final void syncMuteAndCameraState() {
        CallParticipantHolder currentUser = callViewModel.getCurrentParticipant();
        if (currentUser.participant.getMute() != null) {
            if (currentUser.isMuted())
                setMuted(true);
            else
                setMuted(false);
        }
        if (currentUser.participant.getCameraOff() != null) {
            if (currentUser.isCameraOff2())
                setCameraEnabled(false);
            else
                setCameraEnabled(true);
        }
    }

    public void updateScreenShareButton() {
        if (callViewModel.isConnected()) {
            return;
        }
        VideoCallViewModel viewModel = callViewModel;
        // A null check of a deviceCapabilities field no class holds was dropped here.
        boolean canShareScreen;
        // Screen sharing is offered only on Android N (API 24) and later. The participant's
        // override wins over the project config, and a session must also exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CallParticipantHolder holder = viewModel.getCurrentParticipant();
            CallParticipant participant = holder.participant;
            boolean sharingEnabled = participant != null && participant.getCallScreenSharingEnabled() != null
                    ? holder.participant.getCallScreenSharingEnabled()
                    : holder.callSession.getProjectConfig().isCallScreenSharingEnabled();
            canShareScreen = sharingEnabled && viewModel.callSession != null;
        } else {
            canShareScreen = false;
        }

        if (canShareScreen) {
            shareScreenButton.setVisibility(View.VISIBLE);
            // The click listener is attached each time the button is shown, replacing any earlier
            // one.
            shareScreenButton.setOnClickListener(new CallControlClickListener(this, 5));
        } else {
            shareScreenButton.setVisibility(View.GONE);
        }
    }

    public final void updateReconnectingState(CallParticipantHolder holder, boolean shouldReconnect) {
        // For the local user the reconnecting dialog is shown or hidden; for a remote user the
        // holder's stage changes instead.
        if (userSession.isCurrentUser(holder.getUserId())) {
            if (shouldReconnect) {
                // The dialog is configured and shown only if it is not already visible, so
                // repeated reconnect events do not stack dialogs.
                if (!reconnectDialog.isShowing()) {
                    reconnectDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    reconnectDialog.setMessage(getString(R.string.call_reconnecting));
                    reconnectDialog.setIndeterminate(true);
                    reconnectDialog.setCanceledOnTouchOutside(false);
                    reconnectDialog.show();
                }
            } else {
                // The "reconnected" toast appears only when a reconnecting dialog was actually on
                // screen.
                if (reconnectDialog.isShowing()) {
                    reconnectDialog.dismiss();
                    showToastText(getString(R.string.call_reconnected));
                }
            }
        } else {
            if (shouldReconnect) {
                // Stage 2 marks a remote participant as reconnecting and stage 1 as connected
                // again; the timestamp records when that stage began.
                holder.stage = 2;
                holder.timestamp = TimeUtil.now();
            } else {
                holder.stage = 1;
                holder.timestamp = TimeUtil.now();
            }
            updateParticipantLayout(holder);
        }
    }

    public final void setMuted(boolean mute) {
        // Assigned before the icon is picked, so the button reflects the new value.
        isMuted = mute;
        if (mute) {
            callViewModel.callAnalytics.logEvent("user_audio_muted", null);
        } else {
            callViewModel.callAnalytics.logEvent("user_audio_unmuted", null);
        }

        // The sessions' setVideoEnabled is their microphone mute, setMuted their camera.
        callViewModel.callSession.setVideoEnabled(mute);

        CallParticipantHolder holder = callViewModel.getCurrentParticipant();
        // Writing the participant record keeps holder.isMuted() and syncMuteAndCameraState in
        // agreement with this call.
        holder.participant.setMute(mute);
        // A holder.muted write was dropped here: isMuted() reads the participant's mute set above.

        muteButton.setImageDrawable(getResources().getDrawable(isMuted ?
            R.drawable.ic_mic_white
            : R.drawable.ic_mic_off_white));
        Drawable muteBg = getResources().getDrawable(isMuted ? R.drawable.circle_red : R.drawable.circle_black_alpha_80);
        muteButton.setBackground(muteBg);
    }

    /**
     * Toggles the local camera.
     */
    public final void setCameraEnabled(boolean enable) {
        // If any step throws IllegalStateException, the stack trace is printed and the remaining
        // steps are skipped, so the button may then show the old state.
        try {
            callViewModel.callSession.setMuted(enable);
            if (enable) {
                callViewModel.callAnalytics.logEvent("user_camera_enabled", null);
            } else {
                callViewModel.callAnalytics.logEvent("user_camera_disabled", null);
            }
            CallParticipantHolder participant = callViewModel.getCurrentParticipant();
            // Writing the participant record keeps isCameraOff2() consistent, and the layout is
            // refreshed right after so the local tile follows the change.
            participant.participant.setCameraOff(!enable);
            // A participant.cameraOff write was dropped here: isCameraOff2() reads the value set above.
            updateParticipantLayout(callViewModel.getCurrentParticipant());
            videoOffButton.setImageResource(enable ?
                R.drawable.cam_off
                : R.drawable.ic_camera_alt_white);
            Drawable videoOffBg = getResources().getDrawable(enable ?
                R.drawable.circle_black_alpha_80
                : R.drawable.circle_red);
            videoOffButton.setBackground(videoOffBg);

            // Enabled uses no padding. Disabled adds dpToPx(12) on every side, so the camera icon
            // sits inset on the red circle.
            int padding = enable ? 0 : UiHelper.dpToPx(12);
            videoOffButton.setPadding(padding, padding, padding, padding);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    public void updateCallControlsVisibility() {
        // When isConnected() is true, the button row, status text and every single control are
        // hidden. Otherwise the row and text return, and the share button and the other controls
        // are re-checked against config and participant settings.
        boolean pip = callViewModel.isConnected();
        if (pip) {
            callButtonsLayout.setVisibility(View.GONE);
            callStatusText.setVisibility(View.GONE);
            shareScreenButton.setVisibility(View.GONE);
            switchCameraButton.setVisibility(View.GONE);
            muteButton.setVisibility(View.GONE);
            videoOffButton.setVisibility(View.GONE);
            switchSpeakerButton.setVisibility(View.GONE);
        } else {
            callButtonsLayout.setVisibility(View.VISIBLE);
            callStatusText.setVisibility(View.VISIBLE);
            updateScreenShareButton();
            refreshCallControls();
        }
    }

    /**
     * Gravity TOP|LEFT makes x and y offsets from the top-left corner of the screen. The size
     * comes from pipWidth and pipHeight, which are set in onCreate.
     */
    public final void applyPipWindowLayout(Window window, int x, int y) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = pipWidth;
        layoutParams.height = pipHeight;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = x;
        layoutParams.y = y;

        window.setAttributes(layoutParams);
    }

    public void toggleScreenShare(Intent data) {
        // Call state 2 means screen sharing is on, 3 that it was turned off
        callViewModel.callState = (callViewModel.callState != 2) ? 2 : 3;
        if (2 == callViewModel.callState) {
            BaseCall session = callViewModel.callSession;
            Objects.requireNonNull(session);
            // A foreground capture service is started only for Chime sessions on Android Q (API
            // 29) and later, since Android 10 expects media projection to run in a foreground
            // service.
            if (session instanceof ChimeMeetingCall && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getActivity().startForegroundService(new Intent(getActivity(), ScreenCaptureService.class));
            }
            LocalBroadcastHelper.getInstance(getActivity()).sendBroadcast(new Intent("shareScreenStart"));
            analyticsTracker.logView("ScreenSharing");
            uiState.setScreenSharing(true);
            getOscarActivity().restoreTabBar(); // prepareScreenShare: clears the bar's hidden lock, undone by setShouldRemainHidden(true) on stop
            getOscarActivity().updateBottomNavVisibility(true);
        } else {
            LocalBroadcastHelper.getInstance(getActivity()).sendBroadcast(new Intent("shareScreenStop"));
            uiState.setScreenSharing(false);
            getOscarActivity().updateBottomNavVisibility(false);
            Objects.requireNonNull(getOscarActivity());
            // The active bottom nav is a static reference that may be null, for example when no
            // bar is on screen, so it is checked first.
            BottomNavigationMenu bottomNav = BottomNavService.activeBottomNav;
            if (bottomNav != null)
                bottomNav.setShouldRemainHidden(true);
            // Called for every session type; stopping a service that is not running has no effect.
            getActivity().stopService(new Intent(getActivity(), ScreenCaptureService.class));
        }

        // The window geometry follows isConnected(), not callState itself.
        Window window = getActivity().getWindow();
        if (callViewModel.isConnected()) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            originalWidth = layoutParams.width;
            originalHeight = layoutParams.height;

            // Places the small window near the top-right. For example, originalWidth 1080, pipWidth
            // 300 and pipMargin 20 give pipX 760 and pipY 20. originalWidth and originalHeight are
            // saved here so the restore branch can put them back.
            pipX = originalWidth - pipWidth - pipMargin;
            pipY = pipMargin;

            applyPipWindowLayout(window, pipX, pipY);
            // FLAG_NOT_TOUCH_MODAL lets touches outside the small window reach the windows behind
            // it, and clearing DIM_BEHIND keeps the rest of the screen undimmed.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            if (getView() != null) {
                for (CallParticipantHolder p : callViewModel.getParticipants2()) {
                    if (p.isPinned) {
                        // Pinned video views lose their fill/fit tap toggle, so touches on them do
                        // not fight with dragging the window.
                        p.getVideoView().setOnTouchListener(new NoOpTouchListener(this));
                    }
                }

                // Dragging the fragment's root view moves the whole window.
                DragTouchListener dragTouchListener = new DragTouchListener(this, window);
                getView().setOnTouchListener(dragTouchListener);
            }

        } else {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = originalWidth;
            layoutParams.height = originalHeight;
            // The restored window goes back to the origin with the width and height saved when
            // sharing started.
            layoutParams.x = 0;
            layoutParams.y = 0;
            window.setAttributes(layoutParams);

            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

            if (getView() != null) {
                getView().setOnTouchListener(null);
                for (CallParticipantHolder p : callViewModel.getParticipants2()) {
                    // setupVideoStyleToggle acts only on pinned holders, so this loop gives back
                    // exactly the toggles removed above.
                    setupVideoStyleToggle(p);
                }
            }
        }
        updateCallControlsVisibility();
        VideoCallViewModel viewModel = callViewModel;
        boolean sharing = viewModel.isConnected();
        // When starting, data is the consent Intent from onActivityResult. It is null when
        // requestScreenShare toggles directly, that is, when stopping or for non-Chime sessions.
        viewModel.callSession.setScreenShare(sharing, data);
        if (sharing) {
            viewModel.callAnalytics.logEvent("user_screen_sharing_start", null);
            app.events2.AnalyticsTracker.logView("ScreenSharing");
        } else {
            viewModel.callAnalytics.logEvent("user_screen_sharing_stop", null);
        }
        // Every holder is re-laid out so it picks up the new callState.
        refreshAllParticipants();
    }

    public void setViewVisible(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the layout also gives up the hidden view's space.
            view.setVisibility(View.GONE);
        }
    }

    public final void setupVideoStyleToggle(CallParticipantHolder holder) {
        // Only pinned holders get the toggle, and it replaces any touch listener already on the
        // video view.
        if (holder.isPinned) {
            holder.getVideoView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Toggle between FILL and FIT scaling
                        String newStyle = "STYLE_VIDEO_FILL".equals(holder.videoScaleType) ?
                            "STYLE_VIDEO_FIT" : "STYLE_VIDEO_FILL";
                        holder.videoScaleType = newStyle;
                        holder.applyScaleType(newStyle);
                        // Consuming ACTION_DOWN keeps the rest of the gesture with this listener;
                        // every other action returns false.
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    public final void manageRingtone(boolean start) {
        if (start) {
            // The first start only creates the player. Later starts act only once it exists and is
            // prepared.
            if (ringtonePlayer == null) {
                ringtonePlayer = new SoundPlayer(getActivity(), AudioManager.STREAM_MUSIC, true);
            } else {
                MediaPlayer player = ringtonePlayer.player;
                if (player != null && ringtonePlayer.prepared) {
                    // A ringtone already playing is rewound to the beginning. One that is not
                    // playing resumes from where it stopped.
                    if (player.isPlaying()) {
                        player.start();
                        player.seekTo(0);
                        player.start();
                    } else {
                        player.start();
                    }
                }
            }
        } else {
            if (ringtonePlayer != null) {
                // After release the field is cleared, so the next start builds a new SoundPlayer.
                ringtonePlayer.release();
                ringtonePlayer = null;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreate, which reads userSession, and before observeCallState, which
        // requires callRepository.
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        repository = appComponent.repositoryProvider.get();
        audioPermissionRequest = appComponent.audioPermissionRequestProvider.get();
        analyticsTracker = appComponent.analyticsTracker();
        itemCache = appComponent.itemCacheProvider.get();
        preferenceStore = appComponent.preferenceStore();
        uiState = appComponent.uiStateProvider.get();
        rxBus = appComponent.rxBusProvider.get();
        configManager = appComponent.configManagerProvider.get();
        sessionManager = appComponent.userSessionProvider.get();
        callRepository = appComponent.callErrorHandler();
        userSession = appComponent.userSessionProvider.get();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Volume keys on the host activity now control the voice-call stream; this is set on the
        // activity, not on the fragment.
        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        CallViewModel viewModel = new ViewModelProvider(getActivity()).get(CallViewModel.class);
        Objects.requireNonNull(viewModel);
        new OrientationListener(viewModel, getActivity());
        // Each onCreate builds a new pinger and new timers and places them on the shared view
        // model, replacing any left from an earlier fragment.
        callViewModel = new ViewModelProvider(getActivity()).get(VideoCallViewModel.class);
        VideoCallViewModel callModel = callViewModel;
        Objects.requireNonNull(callModel);
        callModel.callAnalytics = new AnalyticsTracker(callModel.userSession, callModel.callRepository);
        callModel.pinger = new CallMonitor(callModel.callRepository, callModel.callCreator, callModel.callAnalytics);
        callModel.reconnectTimer = new HeartbeatTimer(callModel.getApplication(), callModel.syncRepository, callModel.cacheRepository);
        callModel.pollTimer = new ScheduleState(callModel.syncRepository);
        callModel.heartbeatTimer = new SpeakerTracker(callModel.syncRepository);
        CallMonitor pinger = callModel.pinger;
        Objects.requireNonNull(pinger);
        // Ping every five seconds while the call screen is alive
        pinger.pingSubscription = io.reactivex.Observable.interval(5L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PingCallback(pinger, 0), ErrorConsumers.DEFAULT_HANDLER);
        HeartbeatTimer reconnectTimer = callModel.reconnectTimer;
        Objects.requireNonNull(reconnectTimer);
        // A fresh Timer and task are created because a TimerTask can be scheduled only once and a
        // cancelled Timer cannot be reused; that is what allows startCallTimers to schedule them.
        reconnectTimer.timer = new Timer();
        reconnectTimer.timerTask = new PingTask(reconnectTimer);
        ScheduleState pollTimer = callModel.pollTimer;
        Objects.requireNonNull(pollTimer);
        pollTimer.timer = new Timer();
        pollTimer.timerTask = new ScheduledRefreshTask(pollTimer);
        SpeakerTracker heartbeatTimer = callModel.heartbeatTimer;
        Objects.requireNonNull(heartbeatTimer);
        heartbeatTimer.timer = new Timer();
        heartbeatTimer.timerTask = new SpeakerCheckTask(heartbeatTimer);
        if (savedInstanceState != null)
            isPaused = savedInstanceState.getBoolean("isPaused", false);

        // Logs the first-call event once per user preferences store, then sets the flag so later
        // calls skip it.
        if (!userSession.userPrefs.getBoolean("action_comm_call_start_first", false)) {
            FirebaseAnalytics.getInstance(getActivity()).logEvent("action_comm_call_start_first", new Bundle());
            BooleanPreferenceWriter.putBoolean2(userSession.userPrefs, "action_comm_call_start_first", true);
        }
        FirebaseEvents.logSelectContent(getClass().getSimpleName(), "VIEW");

        // Created here because updateReconnectingState dereferences the dialog without a null
        // check.
        reconnectDialog = new OscarProgressDialog(getActivity());

        // Listen for phone call state changes.
        telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // Watches call state until onDestroy stops it with LISTEN_NONE.
        phoneStateListener = new CallStateListener(getActivity());
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        LocalBroadcastHelper.getInstance(getActivity()).registerReceiver(phoneCallAnsweredReceiver, new IntentFilter("com.lanlenex.oscar.util.PhoneCallAnsweredReceiver"));
        if (getArguments() != null) {
            GroupCallFragmentArgs args = GroupCallFragmentArgs.fromBundle(getArguments());
            CallResponse callResponse = args.getCallResponse();
            isIncomingCall = args.getIsIncomming();
            // With a call response, the view model and groupCall are filled from it. Without one,
            // an outgoing call builds its participants from the user id array.
            if (callResponse != null) {
                callViewModel.updateFromCall(callResponse);
                groupCall = callResponse.getCall();
                callViewModel.updateFromCall(callResponse);
            }
            if (isIncomingCall) {
                callerUserId = groupCall.getCaller().getUserID();
            } else {
                callerUserId = userSession.getUserId();
                if (callResponse == null && args.getUserids() != null) {
                    VideoCallViewModel model = callViewModel;
                    String[] userIds = args.getUserids();
                    Objects.requireNonNull(model);
                    ArrayList<String> userIdList = new ArrayList<>();
                    Collections.addAll(userIdList, userIds);
                    model.addParticipants(userIdList);
                    // A single id selects the one-to-one flow: for example, one user id gives true
                    // and two give false.
                    model.oneToOne = userIds.length == 1;
                }
            }
            callViewModel.incoming = isIncomingCall;
            if (isIncomingCall) {
                callViewModel.postMessage(R.string.connecting);
            } else {
                callViewModel.postMessage(R.string.calling);
            }
        }

        // The small-window size depends on whether the app is in the foreground: 150 by 120 when
        // it is, 290 by 230 when it is not, both converted with UiHelper.toPixels.
        if (OscarApplication.inForeground) {
            pipWidth = UiHelper.toPixels(150, getActivity());
            pipHeight = UiHelper.toPixels(120, getActivity());
        } else {
            pipWidth = UiHelper.toPixels(290, getActivity());
            pipHeight = UiHelper.toPixels(230, getActivity());
        }
        pipMargin = UiHelper.toPixels(10, getActivity());
        // Set here and cleared in onDestroyView.
        uiState.inCallScreen = true;
    }

    @Override
    public boolean keepScreenOn() {
        // Keeps the display awake for as long as the call screen is shown.
        return true;
    }

    @Override
    public void onDestroy() {
        // Sharing-stop is broadcast before the view model is released. The view model is
        // activity-scoped, so releasing it here ends call resources even though the object itself
        // survives.
        LocalBroadcastHelper.getInstance(getActivity()).sendBroadcast(new Intent("shareScreenStop"));
        callViewModel.release();
        manageRingtone(false);
        if (reconnectDialog != null && reconnectDialog.isShowing()) {
            reconnectDialog.dismiss();
        }
        if (isIncomingCall && getActivity() != null)
            LocalBroadcastHelper.getInstance(getActivity()).unregisterReceiver(screenShareStopReceiver);
        // Only removes the phone listener if onCreate got far enough to create it.
        if (phoneStateListener != null)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        LocalBroadcastHelper.getInstance(getActivity()).unregisterReceiver(phoneCallAnsweredReceiver);

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        uiState.inCallScreen = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        // The session may still be null before dialing completes, so it is checked before being
        // paused or resumed.
        BaseCall session = callViewModel.callSession;
        if (session != null)
            session.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        BaseCall session = callViewModel.callSession;
        if (session != null)
            session.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore it and onCreateView can skip dialing again.
        outState.putBoolean("isPaused", isPaused);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    public void requestScreenShare() {
        // Starting a share on a Chime session first needs the system's capture consent. Its result
        // arrives in onActivityResult with code 55, which then calls toggleScreenShare.
        if (2 != callViewModel.callState) {
            BaseCall session = callViewModel.callSession;
            // Throws when no session exists yet, in which case no share can start.
            Objects.requireNonNull(session);
            if (session instanceof ChimeMeetingCall) {
                MediaProjectionManager projectionManager = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                Intent captureIntent = projectionManager.createScreenCaptureIntent();
                startActivityForResult(captureIntent, 55);
                return;
            }
        }
        // Stopping a share, or starting one on a non-Chime session, toggles at once without a
        // capture Intent.
        toggleScreenShare(null);
    }
}
