/*
 * Drives one video call for the UI: it creates or adopts the server call, builds the
 * provider-specific call session, and keeps a map of participant holders in step with server
 * status updates, publishing changes as one-shot events and live data. dial either asks the server
 * to create a call or, for an existing one, starts pinging and subscribes to updates, with results
 * delivered to CallPresenterCallback instances. handleStartResponse takes a server start reply,
 * and handleCallStatus takes each status update and decides when to show an error and stop the
 * ongoing-call service. hangUp asks the server to end the call, and release tears down the
 * session, ping handler, timers and subscriptions once.
 */
package app.call;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.call.CallParticipant;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.call.GroupCall;
import com.lanlenex.oscar.services.OngoingCallService;
import com.lanlenex.silvertech.R;

import app.data.UserRepository;
import app.data.BackgroundTask;
import app.data.BroadcastHelper;

import app.launcher.AppPreferences;
import app.launcher.CallErrorHandler;
import app.launcher.SessionHolder;

import app.calls.CallSessionStore;
import app.calls2.CallParticipantHolder;
import app.calls2.CallViewHolders;
import app.calls2.CallPresenterCallback;

import app.socket.ApiRepository;

import app.core.event.EventLiveData;

import app.viewmodel2.BaseViewModel;

import app.di2.AppComponent;

import app.callbacks2.FilterPredicate;
import app.callbacks2.BoundTask;

import app.support.CollectionUtils;
import app.support.NumberUtils;

import app.reminder.MultiCallback;

import app.executor.ExecutorHolder;

import app.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class VideoCallViewModel extends BaseViewModel {
    public static final int NONE = 0;

    // Events
    public EventLiveData<String> messageEvent = new EventLiveData<>();
    public EventLiveData<Boolean> audioEnabledEvent = new EventLiveData<>();
    public EventLiveData<Throwable> errorEvent = new EventLiveData<>();
    public EventLiveData<Integer> responseCodeEvent = new EventLiveData<>();
    public EventLiveData<Boolean> finishedEvent = new EventLiveData<>();
    public EventLiveData<CallParticipantHolder> participantAddedEvent = new EventLiveData<>();
    public EventLiveData<CallParticipantHolder> participantEndedEvent = new EventLiveData<>();
    public EventLiveData<CallParticipantHolder> participantUpdatedEvent = new EventLiveData<>();
    public EventLiveData<Boolean> videoEnabledEvent = new EventLiveData<>();
    public EventLiveData<Boolean> newParticipantEvent = new EventLiveData<>();
    public EventLiveData<Boolean> participantChangedEvent = new EventLiveData<>();
    public EventLiveData<Boolean> callReadyEvent = new EventLiveData<>();
    public EventLiveData<CallResponse> callUpdatedEvent = new EventLiveData<>();
    public EventLiveData<String> callIdEvent = new EventLiveData<>();
    public EventLiveData<Boolean> callEndedEvent = new EventLiveData<>();
    public EventLiveData<Boolean> callWarningEvent = new EventLiveData<>();
    public EventLiveData<Boolean> statusEvent = new EventLiveData<>();

    /**
     * Keyed by user id and holding the current user's holder from construction on;
     * createCallSession hands this same map object to the call session, so later puts are visible
     * there too.
     */
    public Map<String, CallParticipantHolder> participantsById = new HashMap<>();

    // App
    public AppPreferences userSession;
    public CallErrorHandler callSettings;
    public SessionHolder tokenProvider;
    public CallMonitor pinger;
    public UserRepository threadScheduler;
    public AnalyticsTracker callAnalytics;
    public ApiRepository callRepository;
    public BroadcastHelper callCreator;
    public CallSessionStore callReporter;

    // Runtime state
    public BaseCall callSession;
    /**
     * Replaced by createCallSession and by each status update in handleCallStatus; null until a
     * call exists, which dial and isInstantCall test.
     */
    public CallResponse callResponse;
    public String conversationId;
    public List<String> targetUserIds;
    public androidx.lifecycle.MutableLiveData<Collection<CallParticipantHolder>> participants = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Makes stopService run at most once.
     */
    public boolean serviceStopped;
    public boolean oneToOne;
    public boolean pingEnabled;
    public boolean localMuted;
    public boolean connectingShown;
    /**
     * Set by hangUp; once true, hangUp does nothing more and handleCallStatus skips its error and
     * stop logic.
     */
    public boolean hangUpRequested;
    public boolean autoRetry = true;
    /** The camera in use; calls start on the front one. */
    public boolean frontCamera = true;
    /** A call without video: subscribers then receive audio only (GroupCallFragment, DispatchTask kind 17). */
    public boolean audioOnly;
    /**
     * These three timers are stopped or cancelled in release.
     */
    public ScheduleState pollTimer;
    public SpeakerTracker heartbeatTimer;
    public HeartbeatTimer reconnectTimer;
    public CallParticipantHolder localParticipant;
    public CallViewHolders localUser;
    public boolean incoming;
    /**
     * isConnected treats 2 as connected; a new model starts at 1.
     */
    public int callState = 1;
    /**
     * Set by release so teardown runs at most once.
     */
    public boolean released;

    public VideoCallViewModel(Application application) {
        super(application);
        OscarApplication app = (OscarApplication) application;
        AppComponent appComponent = (AppComponent) app.appComponent;
        authRepository = appComponent.uploadProvider.get();
        apiRepository = appComponent.sessionProvider.get();
        syncRepository = appComponent.dispatcherProvider.get();
        cacheRepository = appComponent.pageProvider.get();
        callReporter = appComponent.workerProvider.get();
        callSettings = appComponent.createSessionConfig();
        tokenProvider = appComponent.sessionHolderProvider.get();
        threadScheduler = appComponent.settingsProvider.get();
        callRepository = appComponent.sessionProvider.get();
        callCreator = appComponent.databaseProvider.get();
        userSession = appComponent.preferencesProvider.get();
        // The current user's holder is created before any call exists; when it has no user yet, a
        // minimal FullUser carrying only the id is attached so names and avatars can be derived.
        CallParticipantHolder currentParticipant = new CallParticipantHolder(cacheRepository, userSession, syncRepository);
        String currentUserId = userSession.getUserId();
        if (currentParticipant.user == null) {
            FullUser user = new FullUser();
            user.setUserID(currentUserId);
            currentParticipant.user = user;
            currentParticipant.updateAvatarsAndNames();
        }
        participantsById.put(userSession.getUserId(), currentParticipant);
    }

    public static void handleStartResponse(VideoCallViewModel vm, Response response) {
        // The call session is built from the reply's data before success is checked.
        vm.createCallSession((CallResponse) response.getData());
        vm.callAnalytics.callResponse = vm.callResponse;

        // Success starts ringing, the update subscription, the participants, the connection and
        // the first ping; failure only posts the response code. Either way reporting then starts
        // for the call id and callReadyEvent fires.
        if (response.isSuccess()) {
            CallResponse callResponse = (CallResponse) response.getData();
            vm.postMessage(R.string.ringing);
            // Enables audio only for outgoing calls; see postCallActive.
            vm.postCallActive(true);

            vm.pinger.callResponse = callResponse;
            GroupCall call = callResponse.getCall();
            io.reactivex.disposables.Disposable disposable = vm.pinger.subscribeCallUpdates(vm.getApplication(), new CallPresenterCallback(vm, 8));
            vm.disposables.add(disposable);

            List<String> targetIds;
            // Stops at the first participant that is not the caller, then adds every target
            // participant's id at once; addParticipants ignores the list if targets were already
            // set.
            for (CallParticipant callParticipant : call.getParticipants()) {
                if (callParticipant.isCaller()) {
                    continue;
                }
                List<CallParticipant> participants = call.getTargetParticipants();
                targetIds = new ArrayList<>();
                for (CallParticipant participant : participants) {
                    targetIds.add(participant.getUserID());
                }
                vm.addParticipants(targetIds);
                break;
            }
            vm.updateParticipantStatuses(callResponse);
            vm.callSession.connect(vm.getApplication());
            CallMonitor monitor = vm.pinger;
            // Handler delays are in milliseconds, so the server's ping interval is used as
            // milliseconds for the first ping.
            monitor.handler.postDelayed(monitor.pingRunnable, monitor.callResponse.getCall().getPingInterval());
        } else {
            vm.responseCodeEvent.postValueAsync(response.getCode());
        }

        // Reporting:
        vm.callReporter.startCall(vm.callResponse.getCall().getCallId());
        vm.callReadyEvent.postValueAsync(true);
    }


    public static void handleCallStatus(VideoCallViewModel vm, CallResponse call) {
        Objects.toString(call);
        // The latest status replaces the stored response, so later code such as createFullUser
        // reads this update.
        vm.callResponse = call;
        GroupCall groupCall = call.getCall();
        String status = groupCall.getStatus();
        // Call-level statuses other than the four listed produce no analytics event; the same
        // holds for participant statuses below.
        switch (status) {
            case "ENDED":
                vm.callAnalytics.trackEvent("server_status_ended", null);
                break;
            case "ACTIVE":
                vm.callAnalytics.trackEvent("server_status_active", null);
                break;
            case "REJECTED":
                vm.callAnalytics.trackEvent("server_status_rejected", null);
                break;
            case "TIMEOUT":
                vm.callAnalytics.trackEvent("server_status_timeout", null);
                break;
            default:
                break;
        }

        for (CallParticipant callParticipant : call.getCall().getParticipants()) {
            String status1 = callParticipant.getStatus();

            switch (status1) {
                case "ENDED":
                    vm.callAnalytics.trackParticipant("caller_status_ended", callParticipant.getUserID());
                    break;
                case "ACCEPTED":
                    vm.callAnalytics.trackParticipant("caller_status_accepted", callParticipant.getUserID());
                    break;
                case "REJECTED":
                    vm.callAnalytics.trackParticipant("caller_status_rejected", callParticipant.getUserID());
                    break;
                case "BUSY":
                    vm.callAnalytics.trackParticipant("caller_status_busy", callParticipant.getUserID());
                    break;
                case "UNREACHABLE":
                    vm.callAnalytics.trackParticipant("caller_status_unreachable", callParticipant.getUserID());
                    break;
                case "TIMEOUT":
                    vm.callAnalytics.trackParticipant("caller_status_timeout", callParticipant.getUserID());
                    break;
                default:
                    break;
            }

            String userId = callParticipant.getUserID();
            CallParticipantHolder participant = vm.participantsById.get(userId);

            if (participant != null) {
                // A holder is touched only when its status changed; an inactive holder is then
                // posted to the session's video live data, an active one through
                // participantUpdatedEvent.
                if (!callParticipant.getStatus().equals(participant.status)) {
                    participant.setStatus(callParticipant.getStatus());

                    if (!participant.isActive()) {
                        vm.callSession.videoLiveData.postValueAsync(participant);
                    } else {
                        vm.participantUpdatedEvent.postValueAsync(participant);
                    }
                }

                if (participant.isBlockedUser()) {
                    // Both flags are read before participant is replaced, so a difference after
                    // the swap means the server changed them.
                    boolean prevPinnedState = participant.isMuted();
                    boolean wasHighlighted = participant.isCameraOff2();

                    participant.participant = callParticipant;
                    if (prevPinnedState != participant.isMuted() || wasHighlighted != participant.isCameraOff2()) {
                        vm.participantChangedEvent.postValueAsync(true);
                    }
                }
            } else {
                String userId2 = callParticipant.getUserID();
                // A participant unknown to the map gets a new holder built from the stored
                // response, registered under its id, appended to targetUserIds if absent and
                // announced through participantAddedEvent, newParticipantEvent and the
                // participants live data.
                CallParticipantHolder holder = new CallParticipantHolder(vm.cacheRepository, vm.userSession, vm.syncRepository);
                // The map already counts the current user. With the user and two targets, size is
                // 3 and the newcomer gets position 3.
                holder.position = vm.participantsById.size();
                holder.user = vm.createFullUser(vm.callResponse, userId2);
                holder.updateAvatarsAndNames();
                vm.updateParticipant(holder, vm.callResponse);
                vm.participantAddedEvent.postValueAsync(holder);
                vm.participantsById.put(userId2, holder);
                if (!vm.targetUserIds.contains(userId2)) {
                    vm.targetUserIds.add(userId2);
                }
                holder.bindViewHolder(vm.localUser);
                vm.newParticipantEvent.postValueAsync(true);
                vm.participants.postValue(vm.participantsById.values());
            }
        }

        // After a local hang-up no error is shown and the service is not stopped from here.
        if (!vm.hangUpRequested) {
            // User-related errors
            if ("ENDED".equals(status) || "TIMEOUT".equals(status) || "REJECTED".equals(status)) {
                // A call-level end, timeout or rejection shows user_not_available, closes
                // reporting and stops the service, whatever the kind of call.
                vm.setIntValue(R.string.user_not_available);

                if (vm.callResponse != null) {
                    vm.callReporter.endCall(vm.callResponse.getCall().getCallId());
                }

                vm.stopService();
            } else {
                // One-to-one calls judge by the first target participant only; group calls never
                // stop here and instead refresh every holder through updateParticipantStatuses.
                if (vm.oneToOne) {
                    // 1-1 errors
                    String targetStatus = groupCall.getTargetParticipants().get(0).getStatus();
                    if ("ACCEPTED".equals(targetStatus)) {
                        if (!vm.connectingShown) {
                            vm.postMessage(R.string.connecting);
                        }
                    } else {
                        // Each failing status maps to its own message, for example BUSY to
                        // user_busy; any other non-accepted status keeps -1, so nothing is shown
                        // or stopped.
                        int userError = -1;
                        if ("REJECTED".equals(targetStatus)) {
                            userError = R.string.user_not_available;
                        }
                        if ("BUSY".equals(targetStatus)) {
                            userError = R.string.user_busy;
                        }
                        if ("UNREACHABLE".equals(targetStatus)) {
                            userError = R.string.user_offline;
                        }
                        if ("TIMEOUT".equals(targetStatus)) {
                            userError = R.string.user_is_not_responding;
                        }
                        if (userError != -1) {
                            vm.setIntValue(userError);
                            vm.stopService();
                        }
                    }
                } else {
                    // Group call
                    vm.updateParticipantStatuses(call);
                }
            }
        }
    }

    /**
     * Ended or rejected participants lose their video view and are announced as ended; an accepted
     * one for which isBlockedUser is false posts the connecting message unless connectingShown is
     * set. Server participants without a holder are skipped.
     */
    public final void updateParticipantStatuses(CallResponse callResponse) {
        for (CallParticipant callParticipant : callResponse.getCall().getParticipants()) {
            String userId = callParticipant.getUserID();
            CallParticipantHolder participant = participantsById.get(userId);
            if (participant != null) {
                participant.setStatus(callParticipant.getStatus());
                if ("ENDED".equals(callParticipant.getStatus()) || "REJECTED".equals(callParticipant.getStatus())) {
                    participant.clearVideoView();
                    participantEndedEvent.postValueAsync(participant);
                } else if (!participant.isBlockedUser() && "ACCEPTED".equals(callParticipant.getStatus()) && !connectingShown) {
                    postMessage(R.string.connecting);
                }
            }
        }
    }

    /**
     * Incoming calls never post audioEnabledEvent from here, whether active is true or false.
     */
    public final void postCallActive(boolean active) {
        if (!incoming) {
            audioEnabledEvent.postValueAsync(active);
        }
    }

    // Pinger

    public void pingCall() {
        // Sends an accept request for the monitored call id; success and failure go to
        // CallPresenterCallback kinds 6 and 7, and the subscription is kept for disposal.
        CallMonitor monitor = pinger;
        io.reactivex.disposables.Disposable disposable = monitor.repository.acceptCall(monitor.getCallId()).subscribe(new CallPresenterCallback(this, 6), new CallPresenterCallback(this, 7));
        disposables.add(disposable);
    }

    /**
     * Initialises call data from CallResponse
     *
     * @param response Current or newly created Call
     */
    public void updateFromCall(CallResponse response) {
        // A null response leaves all state untouched.
        if (response == null) {
            return;
        }
        createCallSession(response);
        pinger.callResponse = callResponse;
        callAnalytics.callResponse = callResponse;
        oneToOne = response.getCall().isOneToOne();
        // Every participant except the current user becomes a target, callers included, unlike
        // handleStartResponse, which takes only target participants.
        List<String> targetUserIds = new ArrayList<>();
        for (CallParticipant callParticipant : response.getCall().getParticipants()) {
            if (!userSession.isCurrentUser(callParticipant.getUserID())) {
                targetUserIds.add(callParticipant.getUserID());
            }
        }
        addParticipants(targetUserIds);
        callReporter.startCall(response.getCall().getCallId());
        callReadyEvent.postValueAsync(true);
    }

    public void release() {
        BaseCall session = callSession;
        // Runs only once and only after a call session exists; a second call, or one before
        // createCallSession, does nothing.
        if (session != null && !released) {
            released = true;
            // The session is ended first, then the pending ping runnable is removed so no further
            // ping is scheduled.
            session.endCall();
            pinger.handler.removeCallbacks(pinger.pingRunnable);
            io.reactivex.disposables.Disposable reportSubscription = pinger.reportSubscription;
            if (reportSubscription != null) {
                reportSubscription.dispose();
            }
            pollTimer.stop();
            TimerTask heartbeatTask = heartbeatTimer.timerTask;
            if (heartbeatTask != null) {
                heartbeatTask.cancel();
            }
            Timer heartbeat = heartbeatTimer.timer;
            if (heartbeat != null) {
                heartbeat.cancel();
            }
            TimerTask reconnectTask = reconnectTimer.timerTask;
            if (reconnectTask != null) {
                reconnectTask.cancel();
            }
            Timer reconnect = reconnectTimer.timer;
            if (reconnect != null) {
                reconnect.cancel();
            }
            // Outgoing calls post audio disabled; the shared disposables are disposed last, after
            // the monitor's and analytics subscriptions.
            postCallActive(false);
            NumberUtils.disposeAll(pinger.pingSubscription, pinger.reportSubscription);
            NumberUtils.disposeAll(callAnalytics.subscription);
            disposables.dispose();
        }
    }

    public CallParticipantHolder getCurrentParticipant() {
        // Present from construction, since the constructor registers the current user's holder.
        return participantsById.get(userSession.getUserId());
    }

    public Collection<CallParticipantHolder> getParticipants2() {
        // A live view of the map's values, not a copy, so later puts show through.
        return participantsById.values();
    }

    public final FullUser createFullUser(CallResponse response, String id) {
        Collection<CallParticipant> participants = response.getCall().getParticipants();
        // Looks up the participant among the response's participants with CollectionUtils.find and
        // converts it to a FullUser.
        CallParticipant callParticipant = CollectionUtils.find(participants, new FilterPredicate(id, 12));
        return FullUser.createFromCalParticipant(callParticipant);
    }

    public void hangUp(String reason) {
        // Repeated calls return at once, so reporting ends and the end request is sent at most
        // once.
        if (hangUpRequested) {
            return;
        }
        if (callResponse != null) {
            callReporter.endCall(callResponse.getCall().getCallId());
        }

        hangUpRequested = true;
        // The reason is recorded as an analytics event before the server request.
        callAnalytics.trackEvent("hang_up_reason", reason);
        CallMonitor monitor = pinger;
        // Without a monitor only the flag, reporting and analytics change; no request is sent.
        if (monitor != null) {
            ApiRepository repository = monitor.repository;
            String callId = monitor.getCallId();
            // The end request carries the session token; results go to CallPresenterCallback kinds
            // 1 and 2.
            io.reactivex.disposables.Disposable disposable = repository.applySchedulers(repository.apiService.endCall(repository.session.getToken(), callId)).subscribe(new CallPresenterCallback(this, 1), new CallPresenterCallback(this, 2));
            disposables.add(disposable);
        }
    }

    public final void hideView(View view) {
        // A null view is ignored.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void dial() {
        // An outgoing call with no server call yet is created on the server from the conversation
        // id and target ids; results go to kinds 4 and 5.
        if (!incoming && callResponse == null) {
            if (!isInstantCall()) {
                if (callResponse == null) {
                    io.reactivex.disposables.Disposable disposable = pinger.repository.createCall(conversationId, targetUserIds, false, null).subscribe(new CallPresenterCallback(this, 4), new CallPresenterCallback(this, 5));
                    disposables.add(disposable);
                }
            } else {
                pingCall();
            }
        }
        else {
            // Otherwise an instant call is accepted through pingCall, while any other call
            // schedules its first ping, syncs statuses, subscribes to updates and marks pinging as
            // enabled.
            if (isInstantCall()) {
                pingCall();
            } else {
                pinger.handler.postDelayed(pinger.pingRunnable, pinger.callResponse.getCall().getPingInterval());
                updateParticipantStatuses(callResponse);
                io.reactivex.disposables.Disposable disposable = pinger.subscribeCallUpdates(getApplication(), new CallPresenterCallback(this, 3));
                disposables.add(disposable);
                pingEnabled = true;
            }
            // Reporting starts here only on this branch and only once a response is held.
            if (callResponse != null) {
                callReporter.startCall(callResponse.getCall().getCallId());
            }
        }
    }

    /** In a one-to-one call, the other participant; null until one is known. */
    public CallParticipantHolder getSubscriberParticipant() {
        // HashMap order is not defined, so with several holders for which isBlockedUser is false,
        // which one is returned is not fixed.
        for (CallParticipantHolder holder : participantsById.values()) {
            if (!holder.isBlockedUser()) return holder;
        }
        return null;
    }

    public boolean isConnected() {
        return callState == 2;
    }

    public boolean isInstantCall() {
        // False while no call response is held.
        return callResponse != null && callResponse.getCall().isInstant();
    }

    public final void stopService() {
        if (serviceStopped) {
            return;
        }
        // The flag is set before the event and the service stop, so any later call returns early.
        serviceStopped = true;
        finishedEvent.postValueAsync(true);
        Context context = getApplication();
        context.stopService(new Intent(context, OngoingCallService.class));
    }

    public final void createCallSession(CallResponse callResponse) {
        this.callResponse = callResponse;
        Application app = getApplication();
        AppPreferences prefs = userSession;
        AnalyticsTracker statLogger = callAnalytics;
        CallSessionStore reporter = callReporter;
        CallErrorHandler callConfig = callSettings;
        SessionHolder sessionProvider = tokenProvider;
        String provider = callResponse.getCall().getProvider();
        BaseCall callSession;
        int i;
        // The provider must be non-null, since a String switch on null throws
        // NullPointerException; "amazon" selects ChimeMeetingCall, while "opentok" and every
        // unknown value fall through to OpenTokCallSession.
        switch (provider) {
            case "amazon":
                i = 0;
                break;
            case "opentok":
                i = 1;
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            case 0:
                callSession = new ChimeMeetingCall(app, prefs, statLogger, callResponse, reporter, callConfig, sessionProvider);
                break;
            default:
                callSession = new OpenTokCallSession(app, prefs, statLogger, callResponse, reporter, callConfig, sessionProvider);
                break;
        }
        this.callSession = callSession;
        BaseCall session = this.callSession;
        // Sharing the map by reference lets the session see holders added later; each existing
        // holder is then linked to its server participant by user id.
        session.participantsByUserId = participantsById;
        for (CallParticipant callParticipant : callResponse.getCall().getParticipants()) {
            CallParticipantHolder participantInfo = participantsById.get(callParticipant.getUserID());
            if (participantInfo != null) {
                participantInfo.participant = callParticipant;
            }
        }
        // Observers get the stored response after the session and holder links are in place.
        callUpdatedEvent.postValueAsync(this.callResponse);
    }

    public final void addParticipants(List<String> list) {
        // Only the first list is taken; while targetUserIds is set, later calls leave targets and
        // holders unchanged.
        if (targetUserIds == null) {
            // The caller's list is changed in place: the first occurrence of the current user's id
            // is removed, and the same list becomes targetUserIds.
            list.remove(userSession.getUserId());
            targetUserIds = list;
            for (int i = 0; i < list.size(); i++) {
                CallParticipantHolder holder = new CallParticipantHolder(cacheRepository, userSession, syncRepository);
                // Positions start at 1 in list order, so targets [A, B] get positions 1 and 2.
                holder.position = i + 1;
                String userId = list.get(i);
                if (holder.user == null) {
                    FullUser user = new FullUser();
                    user.setUserID(userId);
                    holder.user = user;
                    holder.updateAvatarsAndNames();
                }
                participantsById.put(list.get(i), holder);
            }
            // Holders are published first; a BackgroundTask for the same list then runs on the
            // disk executor, bound to a MultiCallback for this model and list.
            participants.postValue(participantsById.values());
            UserRepository repository = threadScheduler;
            MultiCallback callback = new MultiCallback(this, list);
            ExecutorHolder executorHolder = repository.executor;
            BackgroundTask task = new BackgroundTask(repository, list);
            executorHolder.diskExecutor.execute(new BoundTask(executorHolder, task, callback));
        }
    }

    public final void updateParticipant(CallParticipantHolder participantInfo, CallResponse call) {
        if (call == null) {
            return;
        }
        // A linear scan by user id where the first match wins; with no match, or with a null call,
        // the holder is unchanged.
        Collection<CallParticipant> collection = call.getCall().getParticipants();
        CallParticipant participant = null;
        for (CallParticipant callParticipant : collection) {
            if (callParticipant.getUserID().equals(participantInfo.getUserId())) {
                participant = callParticipant;
                break;
            }
        }
        if (participant != null) {
            participantInfo.setStatus(participant.getStatus());
            participantInfo.participant = participant;
        }
    }

    public final void postMessage(int resId) {
        // Resolves the string resource against the application context before posting its text.
        messageEvent.postValueAsync(getApplication().getString(resId));
    }
}
