/*
 * Dispatches a raw socket message string to a PushHandler action, chosen by the integer type fixed
 * at construction, with one switch case per type. Many cases parse the string with JsonParser into
 * a Response and act only when it and its data are non-null; a few read fields with org.json and
 * print any JSONException. Database writes are wrapped in task objects and run on a store's
 * diskExecutor instead of the calling thread. Changes other components must see go out as
 * LocalBroadcastManager broadcasts. Type 12 defers its work by three seconds on a throwaway
 * HandlerThread, and types 24 and above run a reminder-store query whose result goes to a
 * callback.
 */
package app.socket;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.projectconfig.ProjectConfig;
import com.lanlenex.oscar.model.remote.AppsUpdateResponse;
import com.lanlenex.oscar.model.remote.Bookmark;
import com.lanlenex.oscar.model.remote.BookmarkRequest;
import com.lanlenex.oscar.model.remote.EditedUserAppResponse;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.model.remote.NotificationRemote;
import com.lanlenex.oscar.model.remote.ProjectUpdatedResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.Settings;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.network.PushHandler;

import app.core.AppContext;
import app.callbacks.ReminderUpdateCallback;
import app.data.DaoTask;
import app.data.GroupChatSaver;
import app.data.SettingsUpdateTask;
import app.data.UserAppSaver;
import app.data.BrowserUpdateTask;
import app.data.QueryCallable;
import app.data.ReminderStore;
import app.data.UserAppTask;
import app.data.UserRepository;
import app.executor.ExecutorHolder;
import app.json.JsonParser;
import app.logging.Log;
import app.callbacks2.BoundTask;
import app.tasks.ConnectionActions;

import account.AccountService;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocketMessageHandler2 implements SeniorSocket.EventListener {
    /**
     * The PushHandler whose stores, session and context every case uses.
     */
    public final PushHandler service;

    /**
     * Selects the switch case in onEvent; any value outside 0 to 24 runs the default reminder
     * lookup.
     */
    public final int type;

    public SocketMessageHandler2(final PushHandler service, final int type) {
        this.type = type;
        // The switch has only a default branch, so service is assigned for every type.
        switch (this.type) {

            default:
                this.service = service;
        }
    }

    @Override
    public void onEvent(String data) {
        switch (this.type) {
            case 0: {
                service.handleUserUpdate("client:update", data);
                break;
            }
            case 1: {
                Objects.requireNonNull(service);
                // The payload is forwarded unparsed as the "data" extra of a "callRequestClosed"
                // local broadcast.
                Intent intent = new Intent("callRequestClosed");
                intent.putExtra("data", data);
                LocalBroadcastManager.getInstance(service.context).sendBroadcast(intent);
                break;
            }
            case 2: {
                Objects.requireNonNull(service);
                Response response = JsonParser.parseResponse(data, NotificationRemote.class);
                if (response != null && response.getData() != null) {
                    NotificationRemote notification = (NotificationRemote) response.getData();
                    // Notifications without model data or a sender are always stored and
                    // broadcast; only those with a sender are checked against the current user.
                    if (notification.getModelData() != null && notification.getModelData().getFromUser() != null) {
                        FullUser fromUser = notification.getModelData().getFromUser();
                        // Notifications caused by the current user are not stored
                        if (!service.userSession.isCurrentUser(fromUser.getUserID())) {
                            service.notificationStore.saveRemote((NotificationRemote) response.getData());
                            service.callStore.sendBroadcast(service.context, "newNotification");
                        }
                    } else {
                        service.notificationStore.saveRemote((NotificationRemote) response.getData());
                        service.callStore.sendBroadcast(service.context, "newNotification");
                    }
                }
                break;
            }
            case 3: {
                Objects.requireNonNull(service);
                Response response = JsonParser.parseResponse(data, NotificationRemote.class);
                if (response != null && response.getData() != null) {
                    // Removes the stored notification by the id in the payload; no broadcast is
                    // sent.
                    service.notificationStore.remove(((NotificationRemote) response.getData()).getNotificationID());
                }
                break;
            }
            case 4: {
                Objects.requireNonNull(service);
                Response response = JsonParser.parseResponse(data, GroupChat.class);
                if (response != null && response.getData() != null) {
                    GroupChat chat = (GroupChat) response.getData();
                    // Calls remoteStore.save on this thread, whereas case 6 queues a DaoTask on
                    // the disk executor.
                    service.remoteStore.save(chat);
                }
                break;
            }
            case 5: {
                Objects.requireNonNull(service);
                Response response = JsonParser.parseResponse(data, GroupChatMessage.class);
                if (response != null) {
                    // Only the Response is null-checked, so onGroupChatMessage can receive null
                    // when the payload carries no data.
                    service.onGroupChatMessage((GroupChatMessage) response.getData());
                }
                break;
            }
            case 6: {
                Objects.requireNonNull(service);
                Response response = JsonParser.parseResponse(data, GroupChat.class);
                if (response != null && response.getData() != null) {
                    GroupChat chat = (GroupChat) response.getData();
                    boolean isParticipant = false;
                    // The scan stops at the first participant for whom isMe is true;
                    // getParticipants must not return null or the loop throws.
                    for (GroupParticipant participant : chat.getParticipants()) {
                        if (participant.isMe(service.userSession)) {
                            isParticipant = true;
                            break;
                        }
                    }
                    // Keep the chat while the current user still takes part, otherwise drop it
                    if (isParticipant) {
                        GroupChatSaver chats = service.remoteStore;
                        ExecutorHolder executors = chats.executor;
                        // DaoTask(chats, chat, 0) runs on diskExecutor, and the break leaves the
                        // switch so the remove below is skipped.
                        DaoTask task = new DaoTask(chats, chat, 0);
                        executors.diskExecutor.execute(task);
                        break;
                    }
                    service.remoteStore.remove(chat.getId());
                }
                break;
            }
            case 7: {
                Objects.requireNonNull(service);
                try {
                    // Reads the originator and contact ids under data.usersData plus
                    // data.friendRequestId; any missing key throws JSONException, which is
                    // printed, and no broadcast is sent.
                    JSONObject object = new JSONObject(data);
                    String from = object.getJSONObject("data").getJSONObject("usersData")
                            .getJSONObject("originator").getString("id");
                    String to = object.getJSONObject("data").getJSONObject("usersData")
                            .getJSONObject("contact").getString("id");
                    String friendRequestId = object.getJSONObject("data").getString("friendRequestId");
                    // Same "friendRequestCancel" action and extras as case 18, which reads from
                    // and to as flat fields of data instead.
                    Intent intent = new Intent("friendRequestCancel");
                    intent.putExtra("from", from);
                    intent.putExtra("to", to);
                    intent.putExtra("friendRequestId", friendRequestId);
                    LocalBroadcastManager.getInstance(service.context).sendBroadcast(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 8: {
                Objects.requireNonNull(service);
                Response response = JsonParser.parseResponse(data, CallResponse.class);
                // A null Response is reported to Crashlytics with the raw payload; a parsed
                // response with null data is dropped without a report.
                if (response == null) {
                    FirebaseCrashlytics.getInstance()
                            .recordException(new Exception("Failed to parse call:created data: " + data));
                } else if (response.getData() != null) {
                    CallResponse call = (CallResponse) response.getData();
                    call.getCall();
                    call.toString();
                    service.onCallCreated(call);
                }
                break;
            }
            case 9: {
                Objects.requireNonNull(service);
                Response response = JsonParser.parseResponse(data, CallResponse.class);
                // On a parse failure this logs the same "call:created" message text as case 8;
                // otherwise the data is passed on only when isSuccess is true, with no null check
                // on it.
                if (response == null) {
                    FirebaseCrashlytics.getInstance()
                            .recordException(new Exception("Failed to parse call:created data: " + data));
                } else if (response.isSuccess()) {
                    service.onCallUpdated((CallResponse) response.getData());
                }
                break;
            }
            case 10: {
                Objects.requireNonNull(service);
                Response response = JsonParser.parseResponse(data, AppsUpdateResponse.class);
                if (response != null && response.getData() != null) {
                    AppsUpdateResponse update = (AppsUpdateResponse) response.getData();
                    // The apps are saved under the userId carried in the update, not the session
                    // user's id.
                    service.accountStore.saveApps(update.getApps(), update.getUserId());
                }
                break;
            }
            case 11: {
                Objects.requireNonNull(service);
                // Parsed with JsonParser.parse straight into a BookmarkRequest rather than through
                // a Response; a null result is skipped.
                BookmarkRequest request = JsonParser.parse(data, BookmarkRequest.class);
                if (request != null) {
                    UserRepository users = service.userStore;
                    String userId = request.getUserId();
                    List<Bookmark> bookmarks = request.getBookmarks();
                    ExecutorHolder executors = users.executor;
                    // The bookmarks are stored for the request's own userId by a BrowserUpdateTask
                    // on the disk executor.
                    BrowserUpdateTask task = new BrowserUpdateTask(users, userId, bookmarks, 0);
                    executors.diskExecutor.execute(task);
                }
                break;
            }
            case 12: {
                Objects.requireNonNull(service);
                // A new HandlerThread is started for every event, the task runs on its looper
                // after 3000 ms, and the thread then quits.
                HandlerThread thread = new HandlerThread("HandlerThread");
                thread.start();
                Handler handler = new Handler(thread.getLooper());
                // Both posts use the same 3000 ms delay on one looper, so RideFetchTask, posted
                // first, runs before quitSafely, which still lets messages already due finish.
                handler.postDelayed(new RideFetchTask(service, data, 0), 3000L);
                handler.postDelayed(thread::quitSafely, 3000L);
                break;
            }
            case 13: {
                service.onMedicationCreated(data);
                break;
            }
            case 14: {
                Objects.requireNonNull(service);
                Response response = JsonParser.parseResponse(data, Medication.class);
                if (response != null && response.getData() != null) {
                    Medication medication = (Medication) response.getData();
                    // This case saves the parsed medication and case 15 removes it by id; both
                    // ignore payloads without data.
                    service.medicationStore.save(medication);
                }
                break;
            }
            case 15: {
                Objects.requireNonNull(service);
                Response response = JsonParser.parseResponse(data, Medication.class);
                if (response != null && response.getData() != null) {
                    Medication medication = (Medication) response.getData();
                    service.medicationStore.remove(medication.getId());
                }
                break;
            }
            case 16: {
                Objects.requireNonNull(service);
                Response response = JsonParser.parseResponse(data, EditedUserAppResponse.class);
                if (response != null && response.getData() != null) {
                    UserApp app = ((EditedUserAppResponse) response.getData()).getApp();
                    UserAppSaver apps = service.accountStore;
                    String userId = service.userSession.getUserId();
                    ExecutorHolder executors = apps.executor;
                    // Cases 16 and 17 differ only in the last UserAppTask argument, 1 here and 0
                    // there; both use the session user's id, not one from the payload.
                    UserAppTask task = new UserAppTask(apps, userId, app, 1);
                    executors.diskExecutor.execute(task);
                }
                break;
            }
            case 17: {
                Objects.requireNonNull(service);
                Response response = JsonParser.parseResponse(data, EditedUserAppResponse.class);
                if (response != null && response.getData() != null) {
                    UserApp app = ((EditedUserAppResponse) response.getData()).getApp();
                    UserAppSaver apps = service.accountStore;
                    String userId = service.userSession.getUserId();
                    ExecutorHolder executors = apps.executor;
                    UserAppTask task = new UserAppTask(apps, userId, app, 0);
                    executors.diskExecutor.execute(task);
                }
                break;
            }
            case 18: {
                Objects.requireNonNull(service);
                try {
                    JSONObject object = new JSONObject(data);
                    // Unlike case 7, from and to are plain strings directly under data.
                    String from = object.getJSONObject("data").getString("from");
                    String to = object.getJSONObject("data").getString("to");
                    String friendRequestId = object.getJSONObject("data").getString("friendRequestId");
                    Intent intent = new Intent("friendRequestCancel");
                    intent.putExtra("from", from);
                    intent.putExtra("to", to);
                    intent.putExtra("friendRequestId", friendRequestId);
                    LocalBroadcastManager.getInstance(service.context).sendBroadcast(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 19: {
                Objects.requireNonNull(service);
                Response response = JsonParser.parseResponse(data, Settings.class);
                if (response != null && response.getData() != null) {
                    Settings settings = (Settings) response.getData();
                    UserRepository users = service.userStore;
                    String userId = service.userSession.getUserId();
                    ExecutorHolder executors = users.executor;
                    // The settings are written for the session user by a BoundTask on userStore's
                    // disk executor.
                    BoundTask task = new BoundTask(users, userId, settings);
                    executors.diskExecutor.execute(task);
                }
                break;
            }
            case 20: {
                Objects.requireNonNull(service);
                Response response = JsonParser.parseResponse(data, ProjectUpdatedResponse.class);
                // The Response, its data and the config must all be non-null before anything is
                // stored or broadcast.
                if (response != null && response.getData() != null
                        && ((ProjectUpdatedResponse) response.getData()).getProjectConfig() != null) {
                    ProjectConfig projectConfig = ((ProjectUpdatedResponse) response.getData()).getProjectConfig();
                    // The config goes through app/data's ProjectConfigStore, which stores it and updates the
                    // held config (PushHandler holds the app.launcher one).
                    new app.data.ProjectConfigStore(null, service.assistantStore, service.userSession).saveProjectConfig(projectConfig);
                    // Broadcasts through the application instance in AppContext.instance rather
                    // than service.context.
                    service.callStore.sendBroadcast(AppContext.instance, "projectUpdated");
                    AccountService accounts = service.session;
                    Objects.requireNonNull(accounts);
                    // After the config update the current Firebase token is sent again; getToken
                    // can return null, and then nothing is sent.
                    String token = FirebaseInstanceId.getInstance().getToken();
                    if (token != null) {
                        accounts.sendToken(token);
                    }
                }
                break;
            }
            case 21: {
                service.handleNewFriend(data);
                break;
            }
            case 22: {
                Objects.requireNonNull(service);
                try {
                    // The data object is rebuilt from its string form, so the code works on a new
                    // JSONObject.
                    JSONObject object = new JSONObject(new JSONObject(data).getJSONObject("data").toString());
                    JSONObject originator = object.getJSONObject("originator");
                    JSONObject contact = object.getJSONObject("contact");
                    String userId = service.userSession.getUserId();
                    // Pick whichever side of the event is not the current user
                    JSONObject other = !contact.getString("id").equals(userId) ? contact : originator;
                    UserRepository users = service.userStore;
                    // For example, with userId "a", contact id "a" and originator id "b", other is
                    // originator and otherId is "b"; if neither id is the user's, contact is
                    // chosen.
                    String otherId = other.getString("id");
                    ExecutorHolder executors = users.executor;
                    SettingsUpdateTask task = new SettingsUpdateTask(users, userId, otherId, 1);
                    executors.diskExecutor.execute(task);
                } catch (JSONException e) {
                    e.printStackTrace();
                    e.getLocalizedMessage();
                    // A JSON failure returns before the contact-changed action, so
                    // ON_CONTACT_CHANGED runs only after the task was queued.
                    return;
                }
                // ON_CONTACT_CHANGED is invoked on the application's socket connection; a null
                // connection is only logged.
                OscarApplication application = AppContext.instance;
                ConnectionActions action = ConnectionActions.ON_CONTACT_CHANGED;
                SocketConnection connection = application.socket;
                if (connection != null) {
                    action.invoke(connection);
                } else {
                    Log.error("Socket connection is null");
                }
                break;
            }
            case 23: {
                // Reminders are parsed for the session user; nothing is queued when no
                // AlarmManager is available or parsing yields null.
                AlarmManager alarmManager = (AlarmManager) service.context.getSystemService(Context.ALARM_SERVICE);
                List<Reminder> reminders = JsonParser.parseReminders(data, service.userSession.getUserId());
                if (alarmManager != null && reminders != null) {
                    ReminderStore store = service.contactStore;
                    Context context = service.context;
                    Objects.requireNonNull(store);
                    ExecutorHolder executors = store.executors;
                    // The BoundTask receives the context and the full reminder list and runs on
                    // the reminder store's disk executor; the AlarmManager itself is not passed
                    // on.
                    BoundTask task = new BoundTask(store, context, reminders);
                    executors.diskExecutor.execute(task);
                }
                break;
            }
            case 24: {
                List<Reminder> reminders = JsonParser.parseReminders(data, service.userSession.getUserId());
                if (reminders != null) {
                    // Each reminder gets its own QueryCallable on the reminder store for its id,
                    // wrapped in a BoundTask with a ReminderUpdateCallback that holds this
                    // reminder and the whole list.
                    for (Reminder reminder : reminders) {
                        ReminderStore store = service.contactStore;
                        String id = reminder.getId();
                        ReminderUpdateCallback callback = new ReminderUpdateCallback(service, reminder, reminders);
                        ExecutorHolder executors = store.executors;
                        QueryCallable query = new QueryCallable(store, id, 0);
                        executors.diskExecutor.execute(new BoundTask(executors, query, callback));
                    }
                }
                break;
            }
            default: {
                Objects.requireNonNull(service);
                try {
                    // Any type outside 0 to 24 lands here: the data.id value is queried in the
                    // reminder store and the result goes to a SocketMessageHandler of type 3; a
                    // missing key is printed and nothing is queued.
                    String id = new JSONObject(data).getJSONObject("data").getString("id");
                    ReminderStore store = service.contactStore;
                    SocketMessageHandler callback = new SocketMessageHandler(service, 3);
                    ExecutorHolder executors = store.executors;
                    QueryCallable query = new QueryCallable(store, id, 0);
                    executors.diskExecutor.execute(new BoundTask(executors, query, callback));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
