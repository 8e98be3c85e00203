/*
 * Turns each LiveData change into an update on a fragment, a view model or a meeting call. The
 * constructor overload fixes `tag` together with a target and a second object, and `onChanged`
 * switches on `tag` to cast all three. Most branches write straight into the target's public
 * fields: the active speaker, the end-call dialog, the screen capture source and the share
 * session. Those fields are what later events read back. Nothing here is shared between instances.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.call.AmazonCaptureListener;
import app.call.ChimeMeetingCall;
import app.calls2.CallParticipantHolder;
import app.callbacks2.MultiplexedCallback;
import app.opentok.tasks.DispatchTask;
import app.share.ScreenShareSession;
import app.support.CollectionUtils;
import app.viewmodel.ClientsViewModel;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.DefaultScreenCaptureSource;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.DefaultSurfaceTextureCaptureSourceFactory;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.calls.GroupCallFragment;
import com.lanlenex.oscar.apps.calls.ScreenCaptureService;
import com.lanlenex.oscar.apps.calls.UnlimitedGroupCallFragment;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu;
import com.lanlenex.silvertech.R;

import java.util.ArrayList;
import java.util.List;

/**
 * As {@link UiChangeObserver}, for observers that also need a second object.
 */
public final class CallObserver implements Observer {
    /**
     * Runs from 0 to 5, one value per constructor; value 5 is handled by the default branch of the
     * switch.
     */
    public final int tag;
    /**
     * The object each branch mutates; its real type is implied by `tag`.
     */
    public final Object target;
    /**
     * The second object given at construction: a view, participant, timer, activity or share
     * intent, depending on `tag`.
     */
    public final Object argument;

    public CallObserver(BaseFragment fragment, View shimmerLayout) { this.tag = 0; this.target = fragment; this.argument = shimmerLayout; }
    public CallObserver(GroupCallFragment fragment, CallParticipantHolder callParticipantMapper) { this.tag = 1; this.target = fragment; this.argument = callParticipantMapper; }
    public CallObserver(UnlimitedGroupCallFragment fragment, LiveData<String> timerText) { this.tag = 2; this.target = fragment; this.argument = timerText; }
    public CallObserver(UnlimitedGroupCallFragment fragment, CallParticipantHolder participant) { this.tag = 3; this.target = fragment; this.argument = participant; }
    public CallObserver(ClientsViewModel viewModel, MainActivity activity) { this.tag = 4; this.target = viewModel; this.argument = activity; }
    public CallObserver(ChimeMeetingCall call, Intent screenShareIntent) { this.tag = 5; this.target = call; this.argument = screenShareIntent; }

    @Override
    public void onChanged(Object incoming) {
        // Each branch casts `incoming` to the type its LiveData carries, so a value of another
        // type throws ClassCastException. A null Boolean in tags 0, 1 and 5 throws
        // NullPointerException on unboxing; only tag 3 checks for null.
        switch (tag) {
            case 0: {
                BaseFragment fragment = (BaseFragment) target;
                View shimmerLayout = (View) argument;
                Boolean loading = (Boolean) incoming;
                if (loading) {
                    fragment.disableView(shimmerLayout);
                } else {
                    fragment.enableView(shimmerLayout);
                }
                break;
            }
            case 1: {
                GroupCallFragment fragment = (GroupCallFragment) target;
                CallParticipantHolder participant = (CallParticipantHolder) argument;
                Boolean isSpeaking = (Boolean) incoming;
                // In speaker mode a change counts only when the speaking state disagrees with
                // whether this participant is the active speaker.
                if (fragment.callManager.isSpeakerMode()) {
                    // Acts as an exclusive-or. If A is active and stops speaking, A stays active
                    // and the view is redrawn. If B starts speaking while A is active, B becomes
                    // active. If the two agree, nothing happens.
                    if (isSpeaking && !fragment.activeSpeaker.isSameParticipant(participant)
                            || !isSpeaking && fragment.activeSpeaker.isSameParticipant(participant)) {
                        if (isSpeaking) {
                            fragment.activeSpeaker = participant;
                        }
                        fragment.showActiveSpeaker();
                    }
                } else {
                    // In grid mode the start of speaking is applied at once and timestamped, and a
                    // DispatchTask is posted 10 s later on a Handler bound to the calling thread's
                    // looper.
                    if (isSpeaking) {
                        participant.updateSpeakingState(fragment.participantsContainer, fragment.callManager.videoTiles, fragment.getParticipantView(participant));
                        participant.lastChangeSpeaking = System.currentTimeMillis();
                        new Handler().postDelayed(new DispatchTask(fragment, participant), 10000L);
                    } else if (System.currentTimeMillis() - participant.lastChangeSpeaking > 1000L) {
                        participant.lastChangeSpeaking = System.currentTimeMillis();
                        participant.updateSpeakingState(fragment.participantsContainer, fragment.callManager.videoTiles, fragment.getParticipantView(participant));
                    }
                    // Set after the tile update and never cleared here on a stop, so the last
                    // participant to speak stays active.
                    if (isSpeaking) {
                        fragment.activeSpeaker = participant;
                    }
                }
                break;
            }
            case 2: {
                UnlimitedGroupCallFragment fragment = (UnlimitedGroupCallFragment) target;
                LiveData<String> timer = (LiveData<String>) argument;
                String message = (String) incoming;
                AlertDialog dialog = fragment.endCallDialog;
                // The first message builds the dialog and keeps it in `endCallDialog`. Later
                // messages only replace its text, so one dialog serves the fragment while that
                // field stays non-null.
                if (dialog == null) {
                    DispatchTask task = new DispatchTask(fragment, timer);
                    fragment.endCallDialog = new MaterialAlertDialogBuilder(fragment.getActivity())
                            .setMessage(message)
                            .setPositiveButton(R.string.button_end_call_cancel,
                                    new DialogRunnableClickListener(task, 1)
                            )
                            .show();
                } else {
                    dialog.setMessage(message);
                }
                break;
            }
            case 3: {
                UnlimitedGroupCallFragment fragment2 = (UnlimitedGroupCallFragment) target;
                CallParticipantHolder oldParticipant = (CallParticipantHolder) argument;
                Boolean isSpeaking2 = (Boolean) incoming;
                // Null and false both leave the layout as it is.
                if (isSpeaking2 != null && isSpeaking2) {
                    fragment2.updateParticipantLayout(oldParticipant);
                }
                break;
            }
            case 4: {
                MainActivity mainActivity = (MainActivity) argument;
                List alerts = (List) incoming;
                ArrayList activeAlerts = (ArrayList) CollectionUtils.filter(alerts, MultiplexedCallback.CASE_16);
                // The badge shows the number of clients in alert (MultiplexedCallback kind 16: no usage info, battery under 30 or status 0), and it is set
                // to 0 when none passed.
                if (!activeAlerts.isEmpty()) {
                    int size = activeAlerts.size();
                    BottomNavigationMenu navigation = mainActivity.bottomNav;
                    // With no bottom navigation the count is dropped rather than stored.
                    if (navigation != null) {
                        navigation.setBadge("clientAlerts", size);
                    }
                } else {
                    BottomNavigationMenu navigation = mainActivity.bottomNav;
                    if (navigation != null) {
                        navigation.setBadge("clientAlerts", 0);
                    }
                }
                break;
            }
            default: {
                // Reached only for tag 5, the screen share start signal; false does nothing here.
                ChimeMeetingCall call = (ChimeMeetingCall) target;
                Intent screenShareIntent = (Intent) argument;
                Boolean start = (Boolean) incoming;
                if (start) {
                    // The capture source is built once per call and reused on later starts.
                    if (call.screenCaptureSource == null) {
                        ConsoleLogger logger;
                        call.screenCaptureSource = new DefaultScreenCaptureSource(call.context, logger = call.logger, new DefaultSurfaceTextureCaptureSourceFactory(logger, call.eglCoreFactory), -1, screenShareIntent,
                                (DisplayManager) call.context.getSystemService(Context.DISPLAY_SERVICE),
                                (MediaProjectionManager) call.context.getSystemService(Context.MEDIA_PROJECTION_SERVICE));
                    }
                    // Each true value builds a new session and adds another listener to the same
                    // source's observer list. The listener is added before `start()` so it is
                    // registered when capture begins, and the service registration comes last.
                    AmazonCaptureListener listener = new AmazonCaptureListener(call);
                    DefaultScreenCaptureSource source;
                    call.screenShareSession = new ScreenShareSession(call.context, source = call.screenCaptureSource);
                    source.observers.add(listener);
                    call.screenShareSession.captureSource.start();
                    ScreenCaptureService.Companion.register(call.screenShareSession); // the share set just above (read as screenShareController)
                }
                break;
            }
        }
    }
}
