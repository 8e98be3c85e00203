/*
 * Hosts the call screen. Static starters put extras on the intent, and onResume later reads them
 * to pick a navigation destination. onCreate wires the injected stores, registers the headset and
 * Bluetooth receivers, switches audio to in-call mode and restores saved state. On the first pass
 * per instance only, onResume routes to the group-call or incoming-call screen, or asks for camera
 * and audio for a new outgoing call; isFragmentCreated guards this and survives recreation through
 * onSaveInstanceState. onDestroy undoes onCreate's setup, and any launch carrying a "fakeActivity"
 * extra finishes at once and skips that teardown.
 */
package com.lanlenex.oscar.activities;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import app.ui.CallRouter;
import app.ui.DialogButtonListener;
import app.ui.MultiCallback;

import broadcast.LocalBroadcastHelper;

import app.call.VideoCallViewModel;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.apps.calls.ScreenCaptureService;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.silvertech.R;

import app.executor.ExecutorHolder;

import app.data.NotificationRepository;
import app.data.SwitchTask;

import app.di2.AppComponent;

import app.core.event.EventObserver;

import app.callbacks.DialogListeners;
import app.callbacks.ResultDispatcher;

import java.util.ArrayList;

import lifecycle.FragmentViewModelProvider;

import app.support.DeepLinkRouter;

import app.calls2.CallNotifier;

import app.events.AudioRouteReceiver;
import app.events.BluetoothStateReceiver;

import app.launcher.CallErrorHandler;

import app.core.AppContext;

import app.viewmodel.CallsViewModel;

public class CallActivity extends BaseActivity {

    public static final int DEFAULT_MODE = AudioManager.MODE_NORMAL;
    public AudioManager audioManager;
    /**
     * Set only in onCreate after the fakeActivity check, and read back only in onDestroy after the
     * same check, so the two always pair up.
     */
    public int previousAudioMode;
    /**
     * True once onResume has run its routing. It is saved under "is_fragment_created", so a
     * recreated activity does not navigate again. In that case onCreate feeds callResponse to
     * VideoCallViewModel instead of observing call-id events.
     */
    public boolean isFragmentCreated;
    /**
     * Comes from the "callResponse" extra on the first onResume pass, or from saved state under
     * "call_response". It stays null for a new outgoing call made from a participant list.
     */
    public CallResponse callResponse;
    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy.
     */
    public AudioRouteReceiver headsetReceiver;
    public BroadcastReceiver bluetoothReceiver;
    public CallsViewModel callViewModel;

    public CallNotifier callJoiner;
    /**
     * In this class it is only carried across recreation, through the saved-state key
     * "session_id".
     */
    public String sessionId;

    /**
     * Passes isStartNewCall as false, so onResume chooses the screen from the instant flag and the
     * participants instead of jumping straight into the call.
     */
    public static void startCall(Context context, View view, CallResponse callResponse, boolean isJoinCall, boolean isFromLockedScreen) {
        startCallActivity(context, view, callResponse, isJoinCall, isFromLockedScreen, false);
    }

    /**
     * arg_new_call is always true here. isStarted true sends onResume straight to the unlimited
     * group call, and FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it. With no view,
     * MainActivity's after-login intent is started first, so the call sits on top of it in the
     * back stack.
     */
    public static void startCallActivity(Context context, View view, CallResponse callResponse, boolean isJoinCall, boolean isFromLockedScreen, boolean isStartNewCall) {
        Intent callActivity = new Intent(context, CallActivity.class);
        callActivity.putExtra("callResponse", callResponse);
        callActivity.putExtra("arg_new_call", true);
        callActivity.putExtra("arg_is_instant_call", isJoinCall);
        callActivity.putExtra("isFromLockedScreen", isFromLockedScreen);
        callActivity.putExtra("isStarted", isStartNewCall);
        callActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (view == null) {
            Intent mainIntent = MainActivity.createAfterLoginIntent(context, false);
            context.startActivities(new Intent[]{mainIntent, callActivity});
        } else {
            context.startActivity(callActivity);
        }
    }

    /**
     * Wraps the one username in a list so one-to-one and group calls share the same start path.
     */
    public static void startCallWithParticipant(BaseActivity activity, String username, String chatName) {
        ArrayList<String> participants = new ArrayList<>();
        participants.add(username);
        startGroupCall(activity, participants, chatName);
    }

    /**
     * No callResponse extra is set, so onResume takes the permission branch and hands participants
     * and chat name to a ResultDispatcher. For example, one username plus the chat name leads to
     * requestCameraAndAudio instead of finish().
     */
    public static void startGroupCall(BaseActivity activity, ArrayList<String> participants, String chatName) {
        Intent intent = new Intent(activity, CallActivity.class);
        intent.putExtra("arg_new_call", true);
        intent.putExtra("arg_participants", participants);
        intent.putExtra("arg_chat_name", chatName);

        activity.startActivity(intent);
    }

    /**
     * Ends the call through VideoCallViewModel with the reason "by_user".
     */
    @Override
    public void onCloseIntent(Intent intent) {
        new FragmentViewModelProvider(CallActivity.this).get(VideoCallViewModel.class).hangUp("by_user");
    }

    /**
     * Applies only on API 24 and above. When CallErrorHandler holds a positive height, the window
     * takes its stored width and height; otherwise it takes the display's real size, system bars
     * included. FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it.
     */
    public final void setFullscreenWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int flag = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            WindowManager.LayoutParams params = getWindow().getAttributes();
            if (CallErrorHandler.viewHeight > 0) {
                params.width = CallErrorHandler.viewWidth;
                params.height = CallErrorHandler.viewHeight;
            } else {
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getRealSize(size);
                params.width = size.x;
                params.height = size.y;
            }
            getWindow().setAttributes(params);
            getWindow().setFlags(flag, flag);
        }
    }

    /**
     * On the unlimited group call screen, Back asks for confirmation first: Yes goes to
     * DialogButtonListener and No to the shared negative listener. Inside the graph nested under
     * R.id.placeholder, Back finishes the activity instead of popping, and anywhere else the
     * default handling runs.
     */
    @Override
    public void onBackPressed() {
        int destinationId = getNavController().getCurrentDestination().getId();
        if (destinationId == R.id.nav_unlimited_group_call_fragment) {
            new MaterialAlertDialogBuilder(this)
                    .setMessage(R.string.exit_call)
                    .setCancelable(true)
                    .setPositiveButton(R.string.yes, new DialogButtonListener(this))
                    .setNegativeButton(R.string.no, DialogListeners.negativeListener)
                    .create()
                    .show();
        } else if (getNavController() != null &&
                getNavController().getCurrentDestination() != null &&
                getNavController().getCurrentDestination().getParent() != null &&
                getNavController().getCurrentDestination().getParent().getId() == R.id.placeholder) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The injected fields and callJoiner are assigned before super.onCreate, so they are
        // already set while the base class's onCreate runs.
        AppComponent appComponent = (AppComponent) getOscarApplication().component;
        {
            this.accountService = appComponent.uploaderProvider.get();
            this.projectConfigStore = appComponent.sessionConfig();
            this.callSessionStore = appComponent.workerProvider.get();
            this.executorHolder = appComponent.dispatcherProvider.get();
            this.broadcastHelper = appComponent.databaseProvider.get();
            this.configStore = appComponent.pageRepositoryProvider.get();
            this.locationHelper = appComponent.loaderProvider.get();
        }

        callJoiner = appComponent.callNotifierProvider.get();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.actiivity_call);

        // A "fakeActivity" launch finishes right after the layout is set. Receivers and audio mode
        // are never touched, which is why onDestroy returns early on the same extra.
        if (getIntent().hasExtra("fakeActivity")) {
            finish();
            return;
        }

        showOnLockScreen(true);

        // Tells local listeners to stop any screen sharing as the call screen opens.
        LocalBroadcastHelper.getInstance(this).sendBroadcast(new Intent("shareScreenStop"));

        headsetReceiver = new AudioRouteReceiver();
        registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));

        bluetoothReceiver = new BluetoothStateReceiver();
        registerReceiver(bluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED));

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Remember the mode in use before the call so it can be restored in onDestroy.
        previousAudioMode = audioManager.getMode();
        audioManager.setMode(AudioManager.MODE_IN_CALL);

        // Restores the three values written in onSaveInstanceState. On a fresh start they keep
        // their defaults: false and null.
        if (savedInstanceState != null) {
            isFragmentCreated = savedInstanceState.getBoolean("is_fragment_created");
            callResponse = savedInstanceState.getParcelable("call_response");
            sessionId = savedInstanceState.getString("session_id");
        }

        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            applyScreenOrientation();
        }
        callViewModel = new FragmentViewModelProvider(this).get(CallsViewModel.class);
        NotificationRepository callsRepository = callViewModel.callsRepository;
        ExecutorHolder executorHolder = callsRepository.executor;
        // Hands a SwitchTask over the keys "active_call" and "active_webinar" to the calls
        // repository's executor.
        executorHolder.executor.execute(new SwitchTask(callsRepository, new String[]{"active_call",
                "active_webinar"}));

        VideoCallViewModel callViewModel2 = new FragmentViewModelProvider(this).get(VideoCallViewModel.class);
        // After recreation with a saved call, the call is pushed into VideoCallViewModel and setup
        // ends here. This skips re-registering the call-id observer and the screen-saver check.
        if (isFragmentCreated && callResponse != null) {
            callViewModel2.updateFromCall(callResponse);
            return;
        }
        callViewModel2.callIdEvent.observe(this, new EventObserver<>(new MultiCallback(this)));
        // The screen saver stores itself in this same AppContext slot while resumed. If it is in
        // front, it is closed so it does not cover the call.
        Activity currentActivity = AppContext.activityState.currentActivity;
        if (currentActivity != null && currentActivity instanceof ScreenSaverActivity) {
            currentActivity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getIntent().hasExtra("fakeActivity")) {
            return;
        }
        // Undoes onCreate's setup. This point is reached only when the fakeActivity return was not
        // taken, so both receivers are registered and previousAudioMode is set.
        audioManager.setMode(previousAudioMode);
        // Gives the volume keys back to the default stream choice.
        setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        unregisterReceiver(headsetReceiver);
        unregisterReceiver(bluetoothReceiver);
        if (callViewModel != null) {
            callViewModel.loadActiveCalls();
        }
        // The first commit's worker is this store (same provider): its flag of a call that came by
        // push is cleared as the call screen goes. It holds no listener, so the first commit's
        // setListener(null) has nothing to clear and is dropped.
        this.callSessionStore.pushRegistered = false;
        // stopService has no effect when the screen-capture service is not running, so this is
        // called unconditionally.
        stopService(new Intent(this, ScreenCaptureService.class));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clears the shared current-activity slot and asks for the external bar to be shown;
        // onResume does the reverse of both.
        AppContext.activityState.currentActivity = null;

        broadcastHelper.sendEvent(this, "showExternalBar");
    }

    @Override
    public void onResume() {
        super.onResume();

        AppContext.activityState.currentActivity = this;

        // Shows the window over the lock screen again whenever the call arrived by push.
        if (callSessionStore.pushRegistered) {
            showOnLockScreen(true);
        }

        broadcastHelper.sendEvent(this, "hideExternalBar");

        // Do not instantiate the fragment again, if it is already created.
        if (isFragmentCreated) {
            return;
        }
        // Set before any routing, so even the finish() path below counts as done and is not
        // repeated on a later resume.
        isFragmentCreated = true;

        final ArrayList<String> participants = getIntent().getStringArrayListExtra("arg_participants");
        final String chatName = getIntent().getStringExtra("arg_chat_name");

        // Overwrites any callResponse restored in onCreate with the one from the intent.
        callResponse = getIntent().getParcelableExtra("callResponse");
        boolean isCallActive = getIntent().getBooleanExtra("isStarted", false);
        // An already started call skips cancelling the notification and goes straight to the
        // unlimited group call.
        if (isCallActive) {
            CallRouter.UnlimitedGroupCallAction unlimitedGroupCallAction = CallRouter.unlimitedGroupCall(callResponse, null, null, true);
            DeepLinkRouter.navigateSafely(getNavController(), unlimitedGroupCallAction);

            setFullscreenWindow();
            return;
        }
        if (callResponse != null) {
            // After the notification is cancelled, the screen depends on two things. No
            // participants and an instant call opens the unlimited group call. No participants and
            // a non-instant call opens the incoming-call screen. Any participants opens the
            // unlimited group call.
            callJoiner.cancelCallNotification(this, callResponse.getCall().getCallId());

            if (participants == null) {
                if (callResponse.getCall().isInstant()) {
                    CallRouter.UnlimitedGroupCallAction unlimitedGroupCallAction = CallRouter.unlimitedGroupCall(callResponse, null, null, true);
                    DeepLinkRouter.navigateSafely(getNavController(), unlimitedGroupCallAction);
                } else {
                    CallRouter.IncomingCallFragmentAction incomingCallFragmentAction =
                            new CallRouter.IncomingCallFragmentAction(callResponse);
                    DeepLinkRouter.navigateSafely(getNavController(), incomingCallFragmentAction);
                }
            } else {
                CallRouter.UnlimitedGroupCallAction unlimitedGroupCallAction = CallRouter.unlimitedGroupCall(callResponse, null, null, true);
                DeepLinkRouter.navigateSafely(getNavController(), unlimitedGroupCallAction);
            }
        } else {
            // With no call response, a participant list means a new outgoing call started by
            // startGroupCall. With neither, there is nothing to show and the activity finishes.
            if (participants != null) {
                requestCameraAndAudio(new ResultDispatcher(this, participants, chatName));
            } else {
                finish();
            }
        }

        setFullscreenWindow();
    }

    /**
     * Writes the three keys that onCreate reads back after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("is_fragment_created", isFragmentCreated);
        outState.putParcelable("call_response", callResponse);
        outState.putString("session_id", sessionId);
        super.onSaveInstanceState(outState);
    }
}
