/*
 * Runnable that stores a kind code, a target and an argument, and performs one deferred action
 * when run. The kind code is fixed by whichever constructor was called. run() switches on that
 * code and casts target and argument back to the types that constructor took, so each
 * constructor's code must match the case that casts to its types. Some cases act directly on
 * Android components: they place a phone call, request location permission, reopen the main screen
 * or clear notification intents. Others hand work to an executor through BoundTask, ChatTask or
 * DeferredTask. Kind 24 adapts a plain Runnable to a CompletableEmitter; instances share no state,
 * and all three fields are final.
 */
package app.opentok.tasks;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.opentok.android.Camera2VideoCapturer;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.SubscriberKit;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.OnboardingActivity;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.util.LauncherSelectActivity;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.activities.MainActivity.MainActivityReceiver;
import com.lanlenex.oscar.apps.AddContactFragment;
import com.lanlenex.oscar.apps.CallRequestsFragment.CallRequestsListener;
import com.lanlenex.oscar.apps.RemoteContactListFragment;
import com.lanlenex.oscar.apps.SetupNewClientFragment;
import com.lanlenex.oscar.apps.calls.AudioOutputMode;
import com.lanlenex.oscar.apps.calls.GroupCallFragment;
import com.lanlenex.oscar.apps.calls.UnlimitedGroupCallFragment;
import com.lanlenex.oscar.apps.inappguide.InAppGuidePageFragment;
import com.lanlenex.oscar.apps.taxidashboard.TaxiDashboardFragment;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.LoginResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestData;
import com.lanlenex.oscar.network.PushHandler;
import com.lanlenex.oscar.receivers.NotificationReceiver;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu;
import com.lanlenex.silvertech.R;

import app.assistant2.AssistantController;
import app.call.ChimeMeetingCall;
import app.calls2.CallFetcher;
import app.calls2.CallParticipantHolder;
import app.calls2.ResponseCallback;
import app.callbacks2.BoundTask;
import app.callbacks2.CallbackDispatcher;
import app.callbacks2.MultiplexedCallback;
import app.core.event.Event;
import app.core.event.EventLiveData;
import app.core.event.EventObserver;
import app.events.DeferredTask;
import app.executor.ExecutorHolder;
import app.socket.GroupChatCallback;
import app.support.BooleanCallback;
import app.support.OneShotObserver;
import app.support.ValueCallback;
import app.ui2.AddContactSearchListener;
import app.viewmodel.ContactStatusViewModel;
import broadcast.LocalBroadcastHelper;
import account.AccountService;
import app.data.LoadTask;
import app.data.ChatMessageSync;
import app.data.ChatTask;
import app.data.ConversationPresenter;
import app.data.UserRepository;
import app.onboarding.CallItemState;
import live.LiveValue;
import app.data.AdminRequestTask;
import io.reactivex.CompletableEmitter;
import app.launcher.CallStateListener;
import ui.shortcuts.WebViewRefreshTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable that carries out one of several deferred actions, chosen by {@code kind},
 * on a target object with a single argument.
 */
public final class DispatchTask implements Runnable {

    /**
     * Picks the branch of run(). Only the constructors set it, with values from 0 to 29, and each
     * value belongs to exactly one pair of parameter types.
     */
    public final int kind;
    /**
     * The object acted on. It is held as Object, so run() casts it back to the type its
     * constructor accepted.
     */
    public final Object target;
    /**
     * The single input for the action. A null is handled explicitly only by kind 16, which checks
     * the WebView, and kind 29, which turns null into true.
     */
    public final Object argument;

    /**
     * Kinds 0 to 5 wrap static helpers of the OpenTok SDK classes, which take the instance as
     * their first argument, so the call can be deferred as a Runnable.
     */
    public DispatchTask(Camera2VideoCapturer capturer, Camera2VideoCapturer.CameraState state) {
        this.kind = 0;
        this.target = capturer;
        this.argument = state;
    }

    public DispatchTask(Publisher publisher, OpentokError error) {
        this.kind = 1;
        this.target = publisher;
        this.argument = error;
    }

    public DispatchTask(PublisherKit publisherKit, PublisherKit.PublisherVideoStats[] stats) {
        this.kind = 2;
        this.target = publisherKit;
        this.argument = stats;
    }

    public DispatchTask(PublisherKit publisherKit, PublisherKit.PublisherAudioStats[] stats) {
        this.kind = 3;
        this.target = publisherKit;
        this.argument = stats;
    }

    public DispatchTask(SubscriberKit subscriberKit, SubscriberKit.SubscriberAudioStats stats) {
        this.kind = 4;
        this.target = subscriberKit;
        this.argument = stats;
    }

    public DispatchTask(SubscriberKit subscriberKit, SubscriberKit.SubscriberVideoStats stats) {
        this.kind = 5;
        this.target = subscriberKit;
        this.argument = stats;
    }

    /**
     * Kind 6: the argument is the phone number that run() appends to a tel: URI.
     */
    public DispatchTask(BaseFragment fragment, String action) {
        this.kind = 6;
        this.target = fragment;
        this.argument = action;
    }

    /**
     * Kind numbers don't follow declaration order here: MainActivity with a ConnectionResult is 9,
     * BaseActivity is 7, MainActivityReceiver is 10 and MainActivity with an Intent is 8.
     */
    public DispatchTask(MainActivity activity, ConnectionResult connectionResult) {
        this.kind = 9;
        this.target = activity;
        this.argument = connectionResult;
    }

    public DispatchTask(BaseActivity activity, BooleanCallback callback) {
        this.kind = 7;
        this.target = activity;
        this.argument = callback;
    }

    public DispatchTask(MainActivityReceiver receiver, Context context) {
        this.kind = 10;
        this.target = receiver;
        this.argument = context;
    }

    /**
     * The two MainActivity constructors differ only by argument type, and the compile-time type of
     * the second argument selects kind 8 or kind 9.
     */
    public DispatchTask(MainActivity activity, Intent intent) {
        this.kind = 8;
        this.target = activity;
        this.argument = intent;
    }

    public DispatchTask(AddContactSearchListener listener, String newText) {
        this.kind = 11;
        this.target = listener;
        this.argument = newText;
    }

    public DispatchTask(CallRequestsListener listener, CallRequestData callRequestData) {
        this.kind = 12;
        this.target = listener;
        this.argument = callRequestData;
    }

    public DispatchTask(RemoteContactListFragment fragment, ContactItem contact) {
        this.kind = 13;
        this.target = fragment;
        this.argument = contact;
    }

    public DispatchTask(SetupNewClientFragment fragment, Response<LoginResponse> response) {
        this.kind = 14;
        this.target = fragment;
        this.argument = response;
    }

    public DispatchTask(AssistantController.LineWriter lineWriter, String line) {
        this.kind = 15;
        this.target = lineWriter;
        this.argument = line;
    }

    public DispatchTask(WebViewRefreshTask task, WebView webView) {
        this.kind = 16;
        this.target = task;
        this.argument = webView;
    }

    public DispatchTask(GroupCallFragment fragment, CallParticipantHolder callParticipantHolder) {
        this.kind = 17;
        this.target = fragment;
        this.argument = callParticipantHolder;
    }

    /**
     * Kind 18: run() removes all of this LiveData's observers that belong to the fragment's view
     * lifecycle owner.
     */
    public DispatchTask(UnlimitedGroupCallFragment fragment, LiveData<?> responseData) {
        this.kind = 18;
        this.target = fragment;
        this.argument = responseData;
    }

    public DispatchTask(InAppGuidePageFragment fragment, BottomNavigationMenu menu) {
        this.kind = 19;
        this.target = fragment;
        this.argument = menu;
    }

    public DispatchTask(TaxiDashboardFragment fragment, Ride ride) {
        this.kind = 20;
        this.target = fragment;
        this.argument = ride;
    }

    public DispatchTask(ContactStatusViewModel viewModel, EventLiveData<Boolean> eventLiveData) {
        this.kind = 21;
        this.target = viewModel;
        this.argument = eventLiveData;
    }

    public DispatchTask(LiveValue rideValue, Ride ride) {
        this.kind = 22;
        this.target = rideValue;
        this.argument = ride;
    }

    public DispatchTask(ChimeMeetingCall chimeMeetingCall, AudioOutputMode outputMode) {
        this.kind = 23;
        this.target = chimeMeetingCall;
        this.argument = outputMode;
    }

    /**
     * Kind 24 runs r and reports its outcome to the emitter.
     */
    public DispatchTask(Runnable r, CompletableEmitter callback) {
        this.kind = 24;
        this.target = r;
        this.argument = callback;
    }

    public DispatchTask(LiveData<?> liveData, ValueCallback callback) {
        this.kind = 25;
        this.target = liveData;
        this.argument = callback;
    }

    /**
     * The Object overload gives kind 26 and the ChatItem overload gives kind 29. Java picks the
     * ChatItem one only when the second argument's static type is ChatItem, so a ChatItem passed
     * as Object lands in kind 26.
     */
    public DispatchTask(ExecutorHolder.ResultCallback resultCallback, Object result) {
        this.kind = 26;
        this.target = resultCallback;
        this.argument = result;
    }

    public DispatchTask(ExecutorHolder.ResultCallback resultCallback, ChatItem chatItem) {
        this.kind = 29;
        this.target = resultCallback;
        this.argument = chatItem;
    }

    public DispatchTask(PushHandler pushHandler, GroupChatMessage groupChatMessage) {
        this.kind = 27;
        this.target = pushHandler;
        this.argument = groupChatMessage;
    }

    /**
     * Kind 28: completion is a raw MutableLiveData, handed unchanged to every DeferredTask that
     * run() creates.
     */
    public DispatchTask(NotificationReceiver notificationReceiver, androidx.lifecycle.MutableLiveData completion) {
        this.kind = 28;
        this.target = notificationReceiver;
        this.argument = completion;
    }

    @Override
    public void run() {
        // Cases are not in numeric order. Kind 29 has no case of its own and reaches default, and
        // the constructors set no other value that could get there. Every case ends in break
        // except 24, which is last, so nothing falls through.
        switch (kind) {
            case 0:
                // The cast types must match the constructor that set kind 0, or a
                // ClassCastException is thrown here.
                Camera2VideoCapturer.a((Camera2VideoCapturer) target, (Camera2VideoCapturer.CameraState) argument);
                break;
            case 1:
                Publisher.s((Publisher) target, (OpentokError) argument);
                break;
            case 2:
                PublisherKit.a((PublisherKit) target, (PublisherKit.PublisherVideoStats[]) argument);
                break;
            case 3:
                PublisherKit.c((PublisherKit) target, (PublisherKit.PublisherAudioStats[]) argument);
                break;
            case 4:
                SubscriberKit.p((SubscriberKit) target, (SubscriberKit.SubscriberAudioStats) argument);
                break;
            case 5:
                SubscriberKit.a((SubscriberKit) target, (SubscriberKit.SubscriberVideoStats) argument);
                break;
            case 6:
                // The target is cast to BaseFragment and held as a Fragment only to call
                // startActivity.
                Fragment phoneFragment = (BaseFragment) target;
                String phoneNumber = (String) argument;
                // ACTION_CALL dials at once instead of opening the dialer, which needs the
                // CALL_PHONE permission; without it startActivity throws SecurityException. For
                // example, "123" becomes the URI tel:123.
                phoneFragment.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNumber)));
                break;
            case 7:
                BaseActivity activity = ((BaseActivity) target);
                activity.permissionCallback3 = (BooleanCallback) argument;
                // Request code 3 goes with ACCESS_FINE_LOCATION, and the same callback was stored
                // in permissionCallback3 on the line before.
                activity.requestPermission(((BooleanCallback) argument), 3, Manifest.permission.ACCESS_FINE_LOCATION);
                break;
            case 9:
                MainActivity connectionActivity = (MainActivity) target;
                ConnectionResult connectionResult = (ConnectionResult) argument;
                // Shows Google Play services' dialog for the connection's error code, using
                // request code 0.
                GoogleApiAvailability.getInstance()
                        .getErrorDialog(connectionActivity, connectionResult.getErrorCode(), 0).show();
                break;
            case 10:
                MainActivityReceiver receiver = (MainActivityReceiver) target;
                Context context = (Context) argument;
                // the activity that owns the receiver
                MainActivity receiverActivity = receiver.activity;
                // Does nothing while an app call or a phone call (CallStateListener) is active.
                if (!receiverActivity.callManager.isInCall() && !CallStateListener.callActive) {
                    // appReceiver is static, so it is shared by all MainActivity instances, and
                    // the unregister step is skipped when it is null.
                    if (MainActivity.appReceiver != null) {
                        // unregisterReceiver throws IllegalArgumentException when the receiver
                        // isn't registered, for example after an earlier unregister. Catching it
                        // lets the relaunch below still run.
                        try {
                            context.getApplicationContext().unregisterReceiver(MainActivity.appReceiver);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    // Relaunching happens only while the app is in the background.
                    if (!OscarApplication.isAppInForeground()) {
                        Intent launchIntent;
                        // When this app isn't the default home app, the onboarding screen opens
                        // with LAUNCHER_SELECT set to true; otherwise MainActivity opens.
                        if (!LauncherSelectActivity.isDefaultHome(receiverActivity)) {
                            launchIntent = new Intent(context, OnboardingActivity.class);
                            launchIntent.putExtra("LAUNCHER_SELECT", true);
                            // NEW_TASK is required because the context may not be an Activity, and
                            // together with CLEAR_TASK it replaces the existing task.
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            launchIntent = new Intent(context, MainActivity.class);
                            // Flags combine by bitwise or, so these calls give the same set as one
                            // setFlags with all six: a new task replaces the old one and stays out
                            // of history and recents.
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        }
                        context.startActivity(launchIntent);
                    }
                }
                break;
            case 8:

                MainActivity activity2 = ((MainActivity) target);
                Intent intent = (Intent) argument;

                // Lifecycle.State compares by declaration order. CREATED, STARTED and RESUMED
                // pass; DESTROYED and INITIALIZED don't, and then the intent is left untouched.
                boolean readyToHandleMessage =
                        activity2.getLifecycle().getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0;
                if (readyToHandleMessage) {

                    String what = null;
                    // Once the extra is removed, a second run() with the same Intent object finds
                    // no what and skips this switch.
                    if ((what = intent.getStringExtra("what")) != null) {
                        intent.removeExtra("what");

                        // A what value matching no case does nothing here and goes on to the call
                        // handling below.
                        switch (what) {
                            case "friend":
                                // With in-app notifications on, the friend request is re-sent as a
                                // local broadcast; otherwise the notifications tab is selected,
                                // but only if the tab bar is enabled.
                                if (activity2.settingsProvider.getSettings().isInAppNotificationsEnabled()) {
                                    intent.removeExtra("what");
                                    Intent friendRequested = new Intent("friendRequested");
                                    JSONObject json1 = null;
                                    try {
                                        // The friend extra is JSON whose data field is itself a
                                        // JSON string, shaped as
                                        // {"data":"{\"usersData\":{\"originator\":..,\"contact\":..},\"friendRequestId\":..}"}.
                                        json1 = new JSONObject(intent.getStringExtra("friend"));
                                        // Both checks build JSONObjects. A missing key or
                                        // malformed JSON throws JSONException, which the catch
                                        // below records.
                                        if (json1.getString("data") != null && new JSONObject(json1.getString("data")).getJSONObject("usersData") != null) {
                                            JSONObject json2 = new JSONObject(json1.getString("data"));

                                            // Only receivers in this process get the local
                                            // friendRequested broadcast, with the extras
                                            // originator, contact and requestId.
                                            friendRequested.putExtra("originator", json2.getJSONObject("usersData").getString("originator"));
                                            friendRequested.putExtra("contact", json2.getJSONObject("usersData").getString("contact"));
                                            friendRequested.putExtra("requestId", json2.getString("friendRequestId"));
                                            LocalBroadcastHelper.getInstance(activity2.getApplicationContext()).sendBroadcast(friendRequested);
                                        } else {
                                            FirebaseCrashlytics.getInstance().recordException(new Throwable("Failed to parse intent friend request data: " + intent.getStringExtra("friend")));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        String err = e.getLocalizedMessage();
                                        // On a parse failure the exception is recorded in
                                        // Crashlytics and no broadcast is sent.
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                                } else {
                                    if (activity2.settingsProvider.getSettings().isTabBarEnabled()) {
                                        activity2.selectNotificationsTab();
                                    }
                                }

                                break;
                            case "admin":
                                if (activity2.settingsProvider.getSettings().isInAppNotificationsEnabled()) {
                                    intent.removeExtra("what");
                                    intent.getStringExtra("friend");

                                } else {
                                    if (activity2.settingsProvider.getSettings().isTabBarEnabled()) {
                                        activity2.selectNotificationsTab();
                                    }
                                }
                                break;
                            case "picture":
                                if (activity2.settingsProvider.getSettings().isInAppNotificationsEnabled()) {
                                    intent.removeExtra("what");
                                    intent.getParcelableArrayListExtra("pictures");
                                } else {
                                    intent.getParcelableArrayListExtra("pictures");
                                }
                                break;
                            case "missedCalls":
                                // For missed calls, the caller's names, avatar and user id are
                                // copied under the keys first, last, avatarUrl and id, with type
                                // 9.
                                Bundle args = new Bundle();

                                String firstName = intent.getStringExtra("first"),
                                        lastName = intent.getStringExtra("last"),
                                        avatarUrl = intent.getStringExtra("avatarUrl"),
                                        id = intent.getStringExtra("userId");

                                args.putString("first", firstName);
                                args.putString("last", lastName);
                                args.putString("avatarUrl", avatarUrl);
                                args.putString("id", id);
                                args.putInt("type", 9);

                                if (activity2.settingsProvider.getSettings().isInAppNotificationsEnabled()) {
                                    activity2.showInAppNotification(args);
                                } else {
                                    // The pending flag is set before the tab is selected, so it is
                                    // already true while selectNotificationsTab runs.
                                    activity2.notificationsTabPending = true;
                                    activity2.selectNotificationsTab();
                                }
                                break;
                        }
                    }

                    // This runs for every intent that passes the lifecycle check, whether or not
                    // it carried a what extra.
                    activity2.handleCallIntent(intent);

                    // Only intents that carry a callResponse reach the hang-up and notification-id
                    // handling below.
                    CallResponse callResponse = intent.getParcelableExtra("callResponse");
                    if (callResponse != null) {
                        FullUser caller;

                        // hangUp defaults to false, so a missing extra sends no end-call request.
                        boolean hangUpCall = intent.getBooleanExtra("hangUp", false);
                        if (hangUpCall) {
                            CallFetcher callFetcher = activity2.callFetcher;
                            String callId = callResponse.getCall().getCallId();
                            // endCall gets the session token and the call id. The disposable is
                            // kept on the activity, and the two ResponseCallbacks, kinds 0 and 1,
                            // take the success and error paths of subscribe.
                            activity2.hangUpDisposable = callFetcher.service.applySchedulers(callFetcher.service.apiService.endCall(callFetcher.service.session.getToken(), callId))
                                    .subscribe(new ResponseCallback(callFetcher, activity2, 0),
                                            new ResponseCallback(callFetcher, activity2, 1));

                        } else {
                            caller = intent.getParcelableExtra("caller");

                        }


                        // A uid of -1 means no notification id was given. cancel removes only the
                        // notification with that id.
                        int notificationID = intent.getIntExtra("uid", -1);
                        if (notificationID != -1) {
                            NotificationManager notificationManager =
                                    (NotificationManager) activity2.getSystemService(Context.NOTIFICATION_SERVICE);
                            notificationManager.cancel(notificationID);
                        }

                        // With these extras removed, handling the same Intent again skips this
                        // block.
                        intent.removeExtra("callResponse");
                        intent.removeExtra("hangUp");
                        intent.removeExtra("caller");

                    }

                    NotificationManager notificationManager =
                            (NotificationManager) activity2.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Clears every notification this app has shown, including ones the uid check
                    // above didn't cancel.
                    notificationManager.cancelAll();
                }
                break;
            case 11:
                AddContactSearchListener searchListener = (AddContactSearchListener) target;
                String query = (String) argument;
                // The search runs only if the query still equals the text in the search view. A
                // delayed task for stale text, such as "ab" after the user typed "abc", does
                // nothing.
                if (query.equals(searchListener.fragment.searchView.getQuery().toString())) {
                    AddContactFragment.performSearch(searchListener.fragment, query);
                }
                break;
            case 12:
                CallRequestsListener requestsListener = (CallRequestsListener) target;
                CallRequestData requestData = (CallRequestData) argument;
                AccountService callRequestRepository = requestsListener.outer.repository;
                // The request is run on the repository's executor. The outcome comes back through
                // this callback, which pairs the listener with the request (as CallRequestsCallback
                // kind 3 loads the users of the request list).
                CallbackDispatcher requestCallback = new CallbackDispatcher(requestsListener, requestData);
                ExecutorHolder requestExecutors = callRequestRepository.dataStore;
                // LoadTask gets a one-element list that holds only the request's user.
                LoadTask deferredTask = new LoadTask(callRequestRepository.userStore, Collections.singletonList(requestData.getUser()));
                // BoundTask joins the executor holder, the load and the callback into one Runnable
                // on that holder's executor.
                requestExecutors.executor.execute(new BoundTask(requestExecutors, deferredTask, requestCallback));
                break;
            case 13:
                RemoteContactListFragment contactsFragment = (RemoteContactListFragment) target;
                ContactItem contact = (ContactItem) argument;
                // removeContact returns a LiveData. Observing it with the fragment as lifecycle
                // owner removes the observer when the fragment is destroyed, and EventObserver
                // wraps the shared CallbackDispatcher.INSTANCE.
                contactsFragment.remoteContactViewModel.removeContact(contact, contactsFragment.sessionManager.getCurrentUserId())
                        .observe(contactsFragment, new EventObserver<>(CallbackDispatcher.INSTANCE));
                break;
            case 14:
                SetupNewClientFragment setupFragment = (SetupNewClientFragment) target;
                Response<LoginResponse> response = (Response<LoginResponse>) argument;
                // On success, the user in the response is flagged as able to administer and as a
                // client before it is stored.
                if (response.isSuccess()) {
                    FullUser client = response.getData().getUser();
                    client.setCanAdmin(true);
                    client.setClient(true);
                    setupFragment.clientStore.insertUser(client);
                    setupFragment.navigateBackFromView(setupFragment.getView()); // showClientAdded: back from the setup screen once the client is added
                    setupFragment.progressDialog.dismiss();
                } else {
                    // As a failed request does: the form can be sent again.
                    setupFragment.progressDialog.dismiss();
                    setupFragment.nextButton.setEnabled(true);
                    Toast.makeText(setupFragment.getActivity(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
                }
                break;
            case 15:
                AssistantController.LineWriter lineWriter = (AssistantController.LineWriter) target;
                lineWriter.liveData.postValue((String) argument); // the line goes to the live data the assistant screen observes
                break;
            case 16:
                WebViewRefreshTask refreshTask = (WebViewRefreshTask) target;
                WebView webView = (WebView) argument;
                if (webView != null && webView.getProgress() == 100) { // the page load is finished (read as host.loadState.isFinished(), which the timer view model does not hold)
                    webView.invalidate();
                }
                break;
            case 17:
                GroupCallFragment groupCallFragment = (GroupCallFragment) target;
                CallParticipantHolder holder = (CallParticipantHolder) argument;
                // A holder that is already subscribed is left alone, so running the task again
                // doesn't subscribe the participant twice.
                if (!holder.subscribed) {
                    // Passes the call's audio-only setting and whether this holder is visible in
                    // the fragment.
                    holder.subscribe(groupCallFragment.session, groupCallFragment.callViewModel.audioOnly,
                            groupCallFragment.isVisible(holder));
                }
                break;
            case 18:
                UnlimitedGroupCallFragment unlimitedFragment = (UnlimitedGroupCallFragment) target;
                LiveData<?> responseData = (LiveData<?>) argument;
                // The dialog reference is cleared, and every observer of responseData tied to the
                // view lifecycle owner is removed.
                unlimitedFragment.endCallDialog = null;
                responseData.removeObservers(unlimitedFragment.getViewLifecycleOwner());
                break;
            case 19:
                InAppGuidePageFragment guideFragment = (InAppGuidePageFragment) target;
                BottomNavigationMenu menu = (BottomNavigationMenu) argument;
                CallItemState overlay = guideFragment.pageViewModel;
                float viewX = menu.getViewX();
                float viewWidth = menu.getViewWidth();
                // A zero width leaves the overlay unchanged. For example, x 40 and width 120 are
                // copied and then refresh(0) runs.
                if (viewWidth != 0.0F) {
                    overlay.viewX = viewX;
                    overlay.viewWidth = viewWidth;
                    overlay.refresh(0);
                }
                break;
            case 20:
                TaxiDashboardFragment taxiFragment = (TaxiDashboardFragment) target;
                // The ride starts only while isStartingRide is true, and the second argument is
                // passed as null.
                if (taxiFragment.isStartingRide) {
                    taxiFragment.startRide((Ride) argument, null);
                }
                break;
            case 21:
                ContactStatusViewModel viewModel = (ContactStatusViewModel) target;
                EventLiveData<Boolean> event = (EventLiveData<Boolean>) argument;
                // Two separate Event objects wrap the same TRUE, one set on doneSignal and one on
                // the passed event.
                Boolean value = Boolean.TRUE;
                viewModel.doneSignal.setValue(new Event<>(value));
                event.setValue(new Event<>(value));
                break;
            case 22:
                ((LiveValue) target).setValue((Ride) argument);
                break;
            case 23:
                ChimeMeetingCall meetingCall = (ChimeMeetingCall) target;
                // The mode is stored before being applied, so selectAudioDevice reads the new
                // value.
                meetingCall.outputMode = (AudioOutputMode) argument;
                meetingCall.selectAudioDevice();
                break;
            case 25:
                // The OneShotObserver is created only for what its constructor does; no reference
                // to it is kept here.
                new OneShotObserver<>((LiveData<Object>) target, (ValueCallback<Object>) argument);
                break;
            // Kind 26 passes the result on unchanged, including null.
            case 26:
                ((ExecutorHolder.ResultCallback) target).onResult(argument);
                break;
            default:
                // Only kind 29 gets here. The callback receives true when chatItem is null and
                // false otherwise, so a found item gives false.
                ChatItem chatItem = (ChatItem) argument;
                ((ExecutorHolder.ResultCallback) target).onResult(chatItem == null);
                break;
            case 27:
                PushHandler pushHandler = (PushHandler) target;
                GroupChatMessage message = (GroupChatMessage) argument;
                // The block runs unless the message is the current user's own and nobody has seen
                // it yet. An own message with an empty seen list is skipped; an own message seen
                // by someone goes on.
                if (!pushHandler.userSession.isCurrentUser(message.getSender()) || !message.getSeen().isEmpty()) {
                    // A ChatTask of kind 0 for the message id is queued only when the current user
                    // has seen a message that someone else sent.
                    if (message.isSeenByMe(pushHandler.userSession) && !pushHandler.userSession.isCurrentUser(message.getSender())) {
                        ChatMessageSync chatRepository = pushHandler.callNotifier;
                        String messageId = message.getId();
                        ExecutorHolder chatExecutors = chatRepository.executor;
                        ChatTask chatTask = new ChatTask(chatRepository, messageId, 0);
                        chatExecutors.executor.execute(chatTask);
                    }
                    // The message is stored as a chat item; GroupChatCallback kind 0 learns whether it
                    // was new (BoundTask kind 12).
                    ChatMessageSync groupChatRepository = pushHandler.callNotifier;
                    GroupChatCallback groupChatTask = new GroupChatCallback(pushHandler, message, 0);
                    ExecutorHolder groupChatExecutors = groupChatRepository.executor;
                    BoundTask boundTask = new BoundTask(groupChatRepository, message, groupChatTask);
                    groupChatExecutors.executor.execute(boundTask);
                }
                break;
            case 28:
                NotificationReceiver notificationReceiver = (NotificationReceiver) target;
                androidx.lifecycle.MutableLiveData completion = (androidx.lifecycle.MutableLiveData) argument;
                ArrayList<NotificationReceiver.UserCommunication> admins = new ArrayList<>();
                UserRepository userRepository = notificationReceiver.userRepository;
                String userId = notificationReceiver.session.getUserId();
                // The session user's contacts are filtered to those that can administer, and each
                // becomes a UserCommunication holding its user id.
                for (FullUser contactUser : userRepository.userDao.getContacts(userId)) {
                    if (contactUser.isCanAdmin()) {
                        admins.add(new NotificationReceiver.UserCommunication(contactUser.getUserID()));
                    }
                }
                // A single AtomicInteger in a one-element list is shared by every DeferredTask
                // created below, giving them one thread-safe counter.
                List<AtomicInteger> counters = Arrays.asList(new AtomicInteger[]{new AtomicInteger()});
                // One DeferredTask per admin runs on the receiver's executor. With no admins
                // nothing is queued, and completion is not touched here.
                for (int i = 0; i < admins.size(); i++) {
                    NotificationReceiver.UserCommunication recipient = admins.get(i);
                    ExecutorHolder receiverExecutors = notificationReceiver.executors;
                    DeferredTask adminRequestTask =
                            new DeferredTask(notificationReceiver, recipient, counters, admins, completion);
                    receiverExecutors.executor.execute(adminRequestTask);
                }
                break;
            case 24:
                Runnable r = ((Runnable) target);
                CompletableEmitter taskCallback = (CompletableEmitter) argument;
                // Any Exception, whether thrown by r or by onComplete itself, goes to onError
                // instead of propagating. onComplete is reached only when run() returns normally,
                // and Errors are not caught.
                try {
                    r.run();
                    taskCallback.onComplete();
                } catch (Exception e) {
                    taskCallback.onError(e);
                }

        }
    }
}
