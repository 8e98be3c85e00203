/*
 * Turns parsed push payloads into app effects: saving to local stores, sending local broadcasts,
 * starting activities or posting notifications. Several handlers branch on
 * OscarApplication.isAppInForeground(). In the foreground they broadcast an Intent for open
 * screens; in the background they fetch a user record or build a notification. The constructor
 * assigns every collaborator to a public field, and FirebaseCloudMessagingService reads
 * deviceLoginHandler directly. Incoming calls are de-duplicated under a lock on activeCallIds.
 * Many handlers read AppContext.application, and several dereference it without a null check.
 */
package com.lanlenex.oscar.network;

import app.socket.NotificationHelper;
import app.socket.SocketConnection;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.assistant.AssistantCommandResponse;
import com.lanlenex.oscar.model.remote.AccountActivationResponse;
import com.lanlenex.oscar.model.remote.FavouriteResponse;
import com.lanlenex.oscar.model.remote.FriendRequest;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.NewFriendResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.UsersData;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.call.GroupCall;
import com.lanlenex.silvertech.R;

import app.data.BroadcastHelper;
import app.data.NotificationRepository;
import app.data.PendingTaskHandler;
import app.launcher.ProjectConfigStore;
import app.data.ReminderStore;
import app.data.RideStore;
import app.data.UserRepository;
import app.data.UserActivityParser;
import app.data.ContactRepository;
import app.data.GroupChatSaver;
import app.data.ConversationPresenter;
import app.data.ChatMessageSync;
import app.data.MedicationSaver;
import app.data.UserAppSaver;

import app.callbacks.ResultDispatcher;

import app.launcher.CallErrorHandler;
import app.launcher.AppPreferences;
import app.launcher.LogoutManager;

import app.core.AppContext;

import account.AccountService;

import java.lang.reflect.Type;

import app.calls2.CallNotifier;
import app.calls2.CallNotificationTask;

import app.calls.CallSessionStore;

import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.FacebookSdk;

import app.support.OneShotObserver;

import app.reminder.ReminderScheduler;
import app.reminder.MultiCallback;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import app.json.JsonParser;

import app.executor.ExecutorHolder;

import app.opentok.tasks.DispatchTask;

import app.callbacks2.CallbackAction;
import app.callbacks2.MultiplexedCallback;
import app.callbacks2.UiAction;

import app.logging.Log;

import broadcast.LocalBroadcastHelper;

public class PushHandler
{
    public Context context;
    public AccountService session;
    public CallErrorHandler callManager;
    /**
     * Final because onCallCreated synchronizes on it; replacing the instance would break the
     * mutual exclusion around the pending-call check.
     */
    public final CallSessionStore activeCallIds;
    public ExecutorHolder dataStore;
    public ReminderStore contactStore;
    public UserRepository userStore;
    public UserActivityParser settingsStore;
    public NotificationRepository notificationStore;
    public ContactRepository favouriteStore;
    public BroadcastHelper callStore;
    public GroupChatSaver remoteStore;
    public ConversationPresenter groupChatStore;
    public ChatMessageSync callNotifier;
    public PendingTaskHandler profileStore;
    public UserAppSaver accountStore;
    public RideStore friendStore;
    public MedicationSaver medicationStore;
    public ProjectConfigStore assistantStore;
    public NotificationHelper notificationHelper;
    /**
     * Read directly by FirebaseCloudMessagingService for device:login pushes, which runs its
     * logout call with DeviceLoginCallback instances.
     */
    public LogoutManager deviceLoginHandler;
    public ReminderScheduler contactRepository;
    public CallNotifier callRepository;
    public AppPreferences userSession;

    /**
     * Stores each dependency exactly as given, with no null checks; a null collaborator only fails
     * later, in the handler that uses it.
     */
    public PushHandler(final Context context, AccountService session, CallErrorHandler callManager,
                       CallSessionStore activeCallIds, ExecutorHolder dataStore, ReminderStore contactStore,
                       UserRepository userStore, UserActivityParser settingsStore, NotificationRepository notificationStore,
                       ContactRepository favouriteStore, BroadcastHelper callStore, GroupChatSaver remoteStore,
                       ConversationPresenter groupChatStore, ChatMessageSync callNotifier, PendingTaskHandler profileStore,
                       UserAppSaver accountStore, RideStore friendStore, MedicationSaver medicationStore,
                       ProjectConfigStore assistantStore, NotificationHelper notificationHelper, LogoutManager deviceLoginHandler,
                       ReminderScheduler contactRepository, CallNotifier callRepository, AppPreferences userSession)
    {
        this.context = context;
        this.session = session;
        this.callManager = callManager;
        this.activeCallIds = activeCallIds;
        this.dataStore = dataStore;
        this.contactStore = contactStore;
        this.userStore = userStore;
        this.settingsStore = settingsStore;
        this.notificationStore = notificationStore;
        this.favouriteStore = favouriteStore;
        this.callStore = callStore;
        this.remoteStore = remoteStore;
        this.groupChatStore = groupChatStore;
        this.callNotifier = callNotifier;
        this.profileStore = profileStore;
        this.accountStore = accountStore;
        this.friendStore = friendStore;
        this.medicationStore = medicationStore;
        this.assistantStore = assistantStore;
        this.notificationHelper = notificationHelper;
        this.deviceLoginHandler = deviceLoginHandler;
        this.contactRepository = contactRepository;
        this.callRepository = callRepository;
        this.userSession = userSession;
    }

    public void onAccountStatusChanged(AccountActivationResponse dataResponse, boolean isActive) {
        // The status change is applied only when the payload names a user and that user is the
        // signed-in one; pushes about other accounts are ignored.
        if (dataResponse.getUser() != null && userSession.isCurrentUser(dataResponse.getUser())) {
            session.prefs.setAccountActivated(isActive);

            OscarApplication app = AppContext.application;
            // The activation flag is saved even when the application reference is missing; only
            // the broadcast to the UI is skipped in that case.
            if (app != null) {
                Intent intent = new Intent(isActive ? "accountActivated" : "accountDeactivated");
                LocalBroadcastHelper.getInstance(app).sendBroadcast(intent);
            }
        }
    }

    public void onCallCreated(CallResponse response) {
        OscarApplication app = AppContext.application;

        // Without an application instance the push is dropped before any de-duplication, so the
        // call id is not recorded.
        if (app == null) {
            return;
        }

        GroupCall rawCall = response.getCall();

        // The membership test and startCall run under one lock on activeCallIds. Any other thread
        // that also synchronizes on it cannot interleave between the two. A call id already in
        // pendingCallIds ends handling here.
        synchronized (activeCallIds) {
            if (activeCallIds.pendingCallIds.contains(rawCall.getCallId()))
                return;
            else {
                activeCallIds.startCall(rawCall.getCallId());
            }
        }

        // The call is flagged instant only when its remote senior id is the signed-in user.
        if (userSession.isCurrentUser(response.getCall().getRemoteSeniorId())) {
            response.getCall().setInstant(true);
        }

        // In the foreground the call manager gets the call id and a MultiCallback holding this
        // handler and the response. In the background the caller's user record is fetched first,
        // and CallNotificationTask receives it as the callback.
        if (OscarApplication.isAppInForeground()) {
            // inform call status handler a call has been received
            callManager.onCallReceived(response.getCall().getCallId(),
                    new MultiCallback(this, response));
        }
        else {
            String userID = response.getCall().getCaller().getUserID();
            callRepository.repository.fetchUser(userID,
                    new CallNotificationTask(callRepository, app, response, false));
        }
    }

    public void onCallUpdated(CallResponse response) {

        String.valueOf(response);

        // The "callUpdated" broadcast is sent before the null checks below, so listeners receive
        // it even when the response or its call is null.
        Context appContext = FacebookSdk.getApplicationContext();
        if (appContext != null) {
            Intent intent = new Intent("callUpdated");
            intent.putExtra("callResponse", response);
            LocalBroadcastHelper.getInstance(appContext).sendBroadcast(intent);
        }

        // Cancel the notification if appropriate
        if (response != null && response.getCall() != null) {
            // The notification is cancelled in two cases: the call is no longer active, or the
            // signed-in user's own status on it is "ACCEPTED". For example, an active call whose
            // status for this user is still ringing keeps its notification.
            boolean canceled = !response.getCall().isActive();

            boolean accepted = "ACCEPTED".equals(response.getCall().getMyStatus(userSession));

            if (canceled || accepted) {
                OscarApplication app = AppContext.application;

                // end the call unless the call activity is showing
                if (app == null || !(app.currentActivity instanceof CallActivity))
                    activeCallIds.endCall(response.getCall().getCallId());

                // The notification is cancelled even while CallActivity is showing; only endCall
                // is skipped in that case.
                callRepository.cancelCallNotification(FacebookSdk.getApplicationContext(), response.getCall().getCallId());
            }
        }
    }

    public void onGroupChatMessage(GroupChatMessage message) {

        // Only unseen messages (an empty seen list) that arrive while the app is in the background
        // trigger a notification path. This requires getSeen() to be non-null and
        // AppContext.application to be set.
        if (!OscarApplication.isAppInForeground() && message.getSeen().isEmpty()) {
            NotificationHelper notificationHelper = AppContext.application.notificationSettings;
            if (!OscarApplication.isAppInForeground()) {
                // The sender's user record is fetched first, and MultiCallback receives it
                // together with the message and the notification helper.
                notificationHelper.userRepository.fetchUser(message.getSender(),
                        new MultiCallback(notificationHelper, message));
            }
        }

        // Every message is passed to the group chat store, whether or not a notification was
        // started, with a DispatchTask holding this handler and the message.
        groupChatStore.sendMessage(message, new DispatchTask(this, message));
    }

    public void onMedicationCreated(String response) {
        Response<Medication> medication = JsonParser.parseResponse(response, Medication.class);

        // Nothing is saved when the payload fails to parse or carries no data object.
        if (medication != null && medication.getData() != null)
        {
            Medication med = medication.getData();

            medicationStore.save(med);
        }
    }

    public void onAssistantCommand(String response) {

        AssistantCommandResponse command = JsonParser.parse(response, AssistantCommandResponse.class);

        // An unparseable command is reported to Crashlytics and dropped.
        if (command == null) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("Failed to parse call:created data: " + command));
            return;
        }

        command.toString();

        // In the foreground the command is broadcast to any listening screen. Otherwise
        // MainActivity is started with the command as an extra; that path needs context to be
        // non-null, because it is dereferenced without a check.
        if (OscarApplication.isAppInForeground()) {
            if (context != null) {
                Intent intent = new Intent("activateAssistant");
                intent.putExtra("activateAssistantResponse", command);
                LocalBroadcastHelper.getInstance(context).sendBroadcast(intent);
            }
        }
        else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(268468224);
            intent.putExtra("assistantCommand", command);
            context.startActivity(intent);
        }
    }

    public void onFriendRequested(String response) {

        boolean isAppInForeground = OscarApplication.isAppInForeground();

        if (isAppInForeground) {
            Intent broadcast = new Intent("friendRequested");
            try {

                // The "data" field is expanded before parsing, because the code below reads it as
                // a nested object with usersData and friendRequestId.
                String data = JsonParser.expandObjectField(response, "data");

                JSONObject _data = new JSONObject(data).getJSONObject("data");
                broadcast.putExtra("originator", _data.getJSONObject("usersData").getString("originator"));
                broadcast.putExtra("contact", _data.getJSONObject("usersData").getString("contact"));
                broadcast.putExtra("requestId", _data.getString("friendRequestId"));
            } catch (JSONException e) {
                e.printStackTrace();
                e.getLocalizedMessage();
                // If any of the three fields is missing, the broadcast is not sent at all, rather
                // than sent with partial extras.
                return;
            }
            LocalBroadcastHelper.getInstance(FacebookSdk.getApplicationContext()).sendBroadcast(broadcast);
        } else {
            // AppContext.application is dereferenced here without a null check, so this branch
            // requires the application to be set.
            NotificationHelper notificationHelper = AppContext.application.notificationSettings;
            if (!OscarApplication.isAppInForeground()) {
                Response<FriendRequest> friendRequest;
                try {
                    // A TypeToken keeps the generic parameter, so Gson builds
                    // Response<FriendRequest> rather than a raw Response; parse failures are
                    // recorded and treated as no request.
                    Type type = new TypeToken<Response<FriendRequest>>() { }.getType();
                    friendRequest = JsonParser.gson.fromJson(response, type);
                } catch (IllegalStateException | JsonParseException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    friendRequest = null;
                }
                if (friendRequest != null && friendRequest.getData() != null
                        && friendRequest.getData().getUsersData() != null) {
                    FullUser contact = friendRequest.getData().getUsersData().getContact();
                    Context appContext = notificationHelper.context;
                    Intent intent = MainActivity.createIntent(appContext, false);
                    // The mask keeps the low 28 bits of the current time, so the id is always a
                    // non-negative int. It is also used as the PendingIntent request code. For
                    // example, any millisecond value becomes a number between 0 and 268435455.
                    int notificationId = (int) (System.currentTimeMillis() & 0xfffffffL);
                    intent.setFlags(268468224);
                    // A time-based action makes each Intent differ under Intent.filterEquals, so
                    // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier
                    // friend-request PendingIntent.
                    intent.setAction(Long.toString(System.currentTimeMillis()));
                    intent.putExtra("friend", response);
                    intent.putExtra("uid", notificationId);
                    intent.putExtra("what", "friend");
                    // The title is the contact's first and last name joined by a space; contact
                    // must be non-null here, because it is dereferenced without a check.
                    notificationHelper.postNotification(notificationId, notificationHelper.buildNotification(
                            PendingIntent.getActivity(notificationHelper.context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT),
                            contact.getFirst() + " " + contact.getLast(),
                            notificationHelper.context.getString(R.string.new_request),
                            contact.getAvatarUrl()).build());
                }
            }
        }
    }

    /**
     * Rewrites usageData in place so that whole numbers reach the store. Only values that are
     * Doubles are changed; integer values and missing fields are left as they are.
     */
    public final void normalizeUsageData(JSONObject jsonData) throws JSONException {

        if(jsonData.has("usageData")) {
            JSONObject _jsonObject = jsonData.getJSONObject("usageData");
            if(_jsonObject.has("uptime")) {
                if(_jsonObject.get("uptime") instanceof Double) {
                    // The cast truncates, so an uptime of 123.9 is stored as 123.
                    long duration = (long) _jsonObject.getDouble("uptime");
                    jsonData.getJSONObject("usageData").put("uptime", duration);
                }
            }

            if(_jsonObject.has("battery")) {
                if(_jsonObject.get("battery") instanceof Double) {
                    double battery = _jsonObject.getDouble("battery");
                    // Values up to 1.0 are treated as fractions and rounded to a percent, so 0.87
                    // becomes 87. Larger values are truncated, so 55.0 becomes 55.
                    _jsonObject.put("battery", (int) (battery <= 1.0 ? Math.round(battery * 100d) : battery));
                }
            }
        }
    }

    public final void handleUserUpdate(final String id, String body)
    {
        try
        {
            // Throws JSONException when the body has no "data" object, which is recorded and
            // nothing is saved.
            JSONObject jsonData = new JSONObject(body).getJSONObject("data");

            normalizeUsageData(jsonData);

            userStore.saveUserFromJson(jsonData, null);
        }
        catch (JSONException e)
        {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public final void handleNewFriend(String body)
    {
        try
        {
            // The raw originator and contact objects are kept separately from the typed response,
            // because saveUserFromJson and ResultDispatcher take JSON, while the typed model is
            // only used to compare user ids.
            JSONObject rawMedication = new JSONObject(body)
                    .getJSONObject("data")
                    .getJSONObject("usersData");

            JSONObject originatorJSON = rawMedication.getJSONObject("originator");
            JSONObject contactJSON = rawMedication.getJSONObject("contact");

            Response<NewFriendResponse> response = JsonParser.parseResponse(body, NewFriendResponse.class);
            NewFriendResponse newFriendResponse = response.getData();
            UsersData usersData = newFriendResponse.getUsersData();

            // Only the other side of the friendship is saved, tagged with the signed-in user's id.
            // For example, if the signed-in user is the contact, the originator's JSON is stored.
            if (userSession.isCurrentUser(usersData.getContact().getUserID()))
            {
                // we are the contact, so save the originator
                userStore.saveUserFromJson(originatorJSON, userSession.getUserId());
            }
            else if (userSession.isCurrentUser(usersData.getOriginator().getUserID()))
            {
                userStore.saveUserFromJson(contactJSON, userSession.getUserId());
            }
            else
            {
                // neither side is the current user: observe both users once
                String contactID = usersData.getContact().getUserID();
                LiveData ld1 =
                        userStore.userDao.observeById(contactID);

                // Each ResultDispatcher pairs one user's id with the other user's JSON: the
                // contact's id observer carries the originator's JSON, and the reverse below.
                ResultDispatcher userEntityObserver = new ResultDispatcher(this, originatorJSON, contactID);

                // OneShotObserver receives each LiveData from observeById together with its
                // ResultDispatcher.
                new OneShotObserver<>(ld1, userEntityObserver);

                String originatorID = usersData.getOriginator().getUserID();
                LiveData ld2 =
                        userStore.userDao.observeById(originatorID);

                ResultDispatcher userEntityObserver2 = new ResultDispatcher(this, contactJSON, originatorID);

                new OneShotObserver<>(ld2, userEntityObserver2);
            }
        }
        catch (JSONException e)
        {
            e.getLocalizedMessage();
            // On a JSON error the method returns before the socket step, so the socket callback
            // runs only after the user data was handled.
            return;
        }
        OscarApplication app = AppContext.application;
        MultiplexedCallback client = MultiplexedCallback.CASE_3;

        // The application is dereferenced without a null check; only a missing socket is
        // tolerated, and it is logged instead of invoked.
        SocketConnection socket = app.socket;
        if (socket != null)
        {
            client.invoke(socket);
        }
        else
        {
            Log.log("Socket connection is null");
        }
    }

    /**
     * Builds an "updateUser" broadcast from a user JSON object. The id comes from "userId" when
     * present, otherwise from "id". first, last and avatarUrl are required, and getString throws
     * JSONException if any is missing. The id parameter goes out separately as the "user" extra.
     */
    public final void broadcastUserUpdate(final String id, JSONObject jsonData) throws JSONException
    {
        Intent intent = new Intent("updateUser");

        if (jsonData.has("userId")) {
            intent.putExtra("id", jsonData.getString("userId"));
        }
        else {
            intent.putExtra("id", jsonData.getString("id"));
        }

        intent.putExtra("first", jsonData.getString("first"));
        intent.putExtra("last", jsonData.getString("last"));

        // Gender is added only when it is present and not JSON null, since getInt would throw on a
        // null value.
        if (jsonData.has("gender") && !JSONObject.NULL.equals(jsonData.get("gender")))
        {
            intent.putExtra("gender", jsonData.getInt("gender"));
        }

        if (jsonData.has("birthday"))
        {
            intent.putExtra("birthday", jsonData.getString("birthday"));
        }

        if (jsonData.has("invitationLink"))
        {
            intent.putExtra("invitationLink", jsonData.getString("invitationLink"));
        }

        intent.putExtra("avatarUrl", jsonData.getString("avatarUrl"));
        intent.putExtra("user", id);

        LocalBroadcastHelper.getInstance(context).sendBroadcast(intent);
    }

    public final void handleFavourite(String body, final boolean isFavourite)
    {
        Response<FavouriteResponse> response = JsonParser.parseResponse(body, FavouriteResponse.class);

        // A missing, unsuccessful or empty response leaves the favourite list unchanged.
        if (response == null || !response.isSuccess()
                || response.getData() == null || response.getData().getFavorite() == null)

            return;

        ContactItem item = new ContactItem(response.getData().getFavorite());

        // The favourite is applied for the signed-in user with the given isFavourite flag. The
        // result is subscribed with two shared handlers, so this method returns before the change
        // completes.
        favouriteStore.observeContact(userSession.getUserId(),
                item, isFavourite, false).subscribe(CallbackAction.INSTANCE_0, UiAction.INSTANCE_1);
    }
}
