/*
 * Routes socket events and repository callbacks to PushHandler, picking the behaviour from an
 * integer kind fixed at construction. As a result callback, kinds 0 and 1 store a fetched user as
 * a linked administrator or administered senior, and every other kind cancels and deletes a
 * reminder. As an event listener, kinds 4 to 28 each parse one payload shape and then update a
 * store, write a preference, answer over the socket or send a local broadcast. Any other kind
 * becomes a "client:new" user update. matches() ignores kind and tests whether a group participant
 * is the current user.
 */
package app.socket;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanlenex.oscar.model.CallRequestResponse;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.UsageInfo;
import com.lanlenex.oscar.model.remote.AdminRequestUserIDs;
import com.lanlenex.oscar.model.remote.BulkFavouriteResponse;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestData;
import com.lanlenex.oscar.network.PushHandler;
import com.lanlenex.silvertech.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.callbacks2.BooleanPreferenceWriter;
import app.core.AppContext;
import app.data.DatabaseTask;
import app.data.SettingsUpdateTask;
import app.data.UserRepository;
import app.executor.ExecutorHolder;
import app.ui.DeferredTask;
import app.json.JsonParser;
import app.logging.Log;
import app.opentok.tasks.SessionStreamStatusRunnable;
import app.support.DeviceModel;
import app.support.Matcher2;
import app.text.StringBuilderFactory;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves three callback interfaces; which methods make sense depends on kind, and the
 * code does not check that an instance is used through the matching interface.
 */
public final class SocketMessageHandler
        implements ExecutorHolder.ResultCallback, Matcher2, SeniorSocket.EventListener {
    /**
     * Selects the branch in onResult and onEvent. The two switches overlap: a kind such as 5 given
     * to onResult falls into the reminder branch, and kinds 0 to 3 given to onEvent fall into the
     * default user update.
     */
    public final int kind;
    public final PushHandler manager;

    @Override
    public void onResult(Object obj) {
        switch (this.kind) {
            // Built by case 23 when the current user is the admin: the fetched user is someone the
            // current user may administer. The record goes to the disk executor under the current
            // user's id, and a null fetch result is ignored.
            case 0: {
                PushHandler manager = this.manager;
                FullUser user = (FullUser) obj;
                if (user != null) {
                    user.setCanAdmin(true);
                    user.setMyAdmin(false);
                    UserRepository userRepository = manager.userStore;
                    String userId = manager.userSession.getUserId();
                    userRepository.executor.diskExecutor.execute(new DatabaseTask(userRepository, user, userId, true));
                    return;
                }
                return;
            }
            // Mirror of case 0, built when the current user is the senior. The fetched user
            // becomes the current user's admin, so the two flags are swapped.
            case 1: {
                PushHandler manager = this.manager;
                FullUser user = (FullUser) obj;
                if (user != null) {
                    user.setMyAdmin(true);
                    user.setCanAdmin(false);
                    UserRepository userRepository = manager.userStore;
                    String userId = manager.userSession.getUserId();
                    userRepository.executor.diskExecutor.execute(new DatabaseTask(userRepository, user, userId, true));
                    return;
                }
                return;
            }
            // Every other kind treats the result as a deleted reminder. Its alarm is cancelled and
            // it is removed from contactStore by the same id.
            default: {
                PushHandler manager = this.manager;
                Reminder reminder = (Reminder) obj;
                if (reminder != null) {
                    // Cancelling uses the whole Reminder and the delete needs only its id, so both
                    // run from the same non-null result.
                    manager.contactRepository.cancelReminder(reminder, manager.context);
                    manager.contactStore.deleteAsync(reminder.getId());
                    return;
                }
                return;
            }
        }
    }

    @Override
    public boolean matches(Object obj) {
        PushHandler manager = this.manager;
        return ((GroupParticipant) obj).isMe(manager.userSession);
    }

    @Override
    public void onEvent(String str) {
        switch (this.kind) {
            case 4:
                this.manager.onFriendRequested(str);
                return;
            // TextUtils.isEmpty also rejects null. The parsed CallRequestData is broadcast as
            // "newCallRequest" only when the response and its data are present.
            case 5: {
                if (!TextUtils.isEmpty(str)) {
                    Response response = JsonParser.parseResponse(str, CallRequestResponse.class);
                    if (response != null && response.getData() != null) {
                        CallRequestData callRequestData = ((CallRequestResponse) response.getData()).getCallRequestData();
                        Intent intent = new Intent("newCallRequest");
                        intent.putExtra("callResponseData", callRequestData);
                        LocalBroadcastManager.getInstance(manager.context).sendBroadcast(intent);
                        return;
                    }
                    return;
                }
                return;
            }
            case 6: {
                PushHandler manager = this.manager;
                // True only on API 23 and later while the app lacks permission to write system
                // settings. Then the user is sent to that permission screen and this event's
                // payload is not applied. On API 22 or with the permission, the current user is
                // fetched and the payload goes to SettingsCallback.
                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(manager.context)) ? false : true) {
                    Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    StringBuilder packageUri = StringBuilderFactory.create("package:");
                    packageUri.append(manager.context.getPackageName());
                    intent.setData(Uri.parse(packageUri.toString()));
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity requires
                    // when the context is not an Activity.
                    intent.addFlags(268435456);
                    manager.context.startActivity(intent);
                    return;
                }
                UserRepository userRepository = manager.userStore;
                userRepository.fetchUser(userRepository.idHelper.getUserId(), new SettingsCallback(manager, str, 1));
                return;
            }
            case 7:
                // Sets "activated" for every such event; the payload is not read.
                BooleanPreferenceWriter.putBoolean2(this.manager.userSession.userPrefs, "activated", true);
                return;
            case 8: {
                // Echoes the payload back over the live socket. With no socket the event is logged
                // and dropped.
                SocketConnection socketConnection = AppContext.holder.socket;
                if (socketConnection != null) {
                    socketConnection.sendMessage(str);
                    return;
                } else {
                    Log.warn("Socket connection is null");
                    return;
                }
            }
            case 9: {
                PushHandler manager = this.manager;
                try {
                    // Expects data.friends as an array. Even if parsing fails,
                    // "contactListUpdated" is still broadcast below, so listeners may reload an
                    // unchanged list.
                    JSONArray friendsJson = new JSONObject(str).getJSONObject("data").getJSONArray("friends");
                    UserRepository userRepository = manager.userStore;
                    String userId = manager.userSession.getUserId();
                    List<FullUser> friends = userRepository.parseUserList(friendsJson);
                    userRepository.executor.diskExecutor.execute(new DeferredTask(userRepository, friends, userId, null));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent("contactListUpdated");
                LocalBroadcastManager.getInstance(manager.context).sendBroadcast(intent);
                return;
            }
            // A payload without a "data" object still sends "locationReported", only with a null
            // payload extra.
            case 10: {
                Intent intent = new Intent("locationReported");
                String payload;
                try {
                    payload = new JSONObject(str).getJSONObject("data").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    payload = null;
                }
                intent.putExtra("payload", payload);
                LocalBroadcastManager.getInstance(manager.context).sendBroadcast(intent);
                return;
            }
            case 11: {
                Intent intent = new Intent("locationRequested");
                LocalBroadcastManager.getInstance(manager.context).sendBroadcast(intent);
                return;
            }
            // Only the user id and status are used, and the status update runs on the disk
            // executor. A payload without data is dropped.
            case 12: {
                PushHandler manager = this.manager;
                Response response = JsonParser.parseResponse(str, FullUser.class);
                if (response != null && response.getData() != null) {
                    UserRepository userRepository = manager.userStore;
                    String userID = ((FullUser) response.getData()).getUserID();
                    int userStatus = ((FullUser) response.getData()).getUserStatus();
                    userRepository.executor.diskExecutor.execute(new SessionStreamStatusRunnable(userRepository, userID, userStatus));
                    return;
                }
                return;
            }
            // Wraps the single data object in a one-element array so the same parseActivities
            // serves this event and the list in case 21.
            case 13: {
                PushHandler manager = this.manager;
                try {
                    JSONObject data = new JSONObject(str).getJSONObject("data");
                    manager.settingsStore.parseActivities(new JSONArray().put(data));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 14: {
                Intent intent = new Intent("usageReported");
                intent.putExtra("data", str);
                LocalBroadcastManager.getInstance(manager.context).sendBroadcast(intent);
                return;
            }
            // The analytics event fires only the first time a contact is added, because the
            // session flag is then set. handleNewFriend runs on every event.
            case 15: {
                PushHandler manager = this.manager;
                if (!Boolean.valueOf(manager.userSession.isActionContactAdded()).booleanValue()) {
                    FirebaseAnalytics.getInstance(manager.context).logEvent("action_contact_added_1", new Bundle());
                    manager.userSession.setActionContactAdded(true);
                }
                manager.handleNewFriend(str);
                return;
            }
            // Ignores the payload, reads the device's current usage and sends it back over the
            // socket, or logs when there is none.
            case 16: {
                UsageInfo usageInfo = DeviceModel.getUsageInfo(this.manager.context);
                SocketConnection socketConnection = AppContext.holder.socket;
                if (socketConnection != null) {
                    socketConnection.sendUsage(usageInfo);
                    return;
                } else {
                    Log.warn("Socket connection is null");
                    return;
                }
            }
            // The user is saved before the broadcast, so listeners woken by broadcastUserUpdate
            // can read the stored data.
            case 17: {
                PushHandler manager = this.manager;
                try {
                    JSONObject data = new JSONObject(str).getJSONObject("data");
                    manager.userStore.saveUserFromJson(data, manager.userSession.getUserId());
                    manager.broadcastUserUpdate(str, data);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Both "URL" and "id" are required; without either, nothing is stored and "setNews" is
            // not sent.
            case 18: {
                PushHandler manager = this.manager;
                try {
                    JSONObject json = new JSONObject(str);
                    String url = json.getString("URL");
                    String id = json.getString("id");
                    UserRepository userRepository = manager.userStore;
                    userRepository.executor.diskExecutor.execute(new SettingsUpdateTask(userRepository, id, url, 0));
                    Intent intent = new Intent("setNews");
                    intent.putExtra("url", url);
                    LocalBroadcastManager.getInstance(manager.context).sendBroadcast(intent);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 19: {
                PushHandler manager = this.manager;
                Intent intent = new Intent("disconnected");
                intent.putExtra("reason", manager.context.getString(R.string.you_were_disconnected_logged_on_another));
                LocalBroadcastManager.getInstance(manager.context).sendBroadcast(intent);
                return;
            }
            case 20: {
                PushHandler manager = this.manager;
                try {
                    JSONObject json = new JSONObject(str);
                    // Continues when success is true or the code is anything but 404; success is
                    // read first, and a missing key throws and drops the event. Example: success
                    // false with http_code 500 continues, and success false with 404 stops.
                    if (json.getBoolean("success") || json.getInt("http_code") != 404) {
                        // Only announce versions newer than this build
                        if (368 < json.getJSONObject("data").getJSONObject("versions").getJSONObject("android").getInt("code")) {
                            Intent intent = new Intent("appVersion");
                            intent.putExtra("data", str);
                            intent.putExtra("senior", "1");
                            LocalBroadcastManager.getInstance(manager.context).sendBroadcast(intent);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 21: {
                PushHandler manager = this.manager;
                try {
                    JSONObject json = new JSONObject(str);
                    // Here data must be an array, unlike the single object in case 13; the payload
                    // is parsed a second time to read it.
                    if (json.getBoolean("success") || json.getInt("http_code") == 200) {
                        JSONArray activities = new JSONObject(str).getJSONArray("data");
                        manager.settingsStore.parseActivities(activities);
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 22: {
                PushHandler manager = this.manager;
                try {
                    JSONObject json = new JSONObject(str);
                    // Fetches whichever party is not the current user. Example: if the current
                    // user is the senior, adminId is fetched; in every other case seniorId is.
                    // SettingsCallback always receives seniorId.
                    if (json.getBoolean("success") || json.getInt("http_code") == 200) {
                        String seniorId = json.getJSONObject("data").getString("seniorId");
                        String adminId = json.getJSONObject("data").getString("adminId");
                        String otherUserId = !manager.userSession.isCurrentUser(seniorId) ? seniorId : adminId;
                        manager.userStore.fetchUser(otherUserId, new SettingsCallback(manager, seniorId, 0));
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 23: {
                PushHandler manager = this.manager;
                Response response = JsonParser.parseResponse(str, AdminRequestUserIDs.class);
                // Unlike cases 21 and 22, this also needs isSuccess(). The admin test runs first,
                // so a user matching both ids is treated as the admin, and a user matching neither
                // ignores the event.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    String seniorId = ((AdminRequestUserIDs) response.getData()).getSeniorId();
                    String adminId = ((AdminRequestUserIDs) response.getData()).getAdminId();
                    if (manager.userSession.isCurrentUser(adminId)) {
                        manager.userStore.fetchUser(seniorId, new SocketMessageHandler(manager, 0));
                        return;
                    } else if (manager.userSession.isCurrentUser(seniorId)) {
                        manager.userStore.fetchUser(adminId, new SocketMessageHandler(manager, 1));
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            case 24: {
                PushHandler manager = this.manager;
                try {
                    JSONObject json = new JSONObject(str);
                    // Only http_code 200 counts here; success is not read. The senior is saved
                    // only when the current user started the request, and invitationLink is
                    // blanked before both the save and the broadcast.
                    if (json.getInt("http_code") == 200) {
                        JSONObject originator = json.getJSONObject("data").getJSONObject("originator");
                        if (manager.userSession.getUserId().equals(originator.getString("id"))) {
                            JSONObject senior = json.getJSONObject("data").getJSONObject("senior");
                            senior.put("invitationLink", "");
                            manager.userStore.saveUserFromJson(senior, manager.userSession.getUserId());
                            manager.broadcastUserUpdate(str, senior);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 25: {
                PushHandler manager = this.manager;
                // Each event starts its own HandlerThread so that RideFetchTask does not run on
                // the thread that delivered the event.
                HandlerThread handlerThread = new HandlerThread("HandlerThread_");
                handlerThread.start();
                // Handled on a background thread after a five second delay
                new Handler(handlerThread.getLooper()).postDelayed(new RideFetchTask(manager, str, 1), 5000L);
                return;
            }
            case 26: {
                PushHandler manager = this.manager;
                try {
                    JSONObject data = new JSONObject(str).getJSONObject("data");
                    // All three ids are required; if any is missing, "friendRequestCancel" is not
                    // broadcast.
                    String fromId = data.getJSONObject("usersData").getJSONObject("originator").getString("id");
                    String toId = data.getJSONObject("usersData").getJSONObject("contact").getString("id");
                    String friendRequestId = data.getString("friendRequestId");
                    Intent intent = new Intent("friendRequestCancel");
                    intent.putExtra("from", fromId);
                    intent.putExtra("to", toId);
                    intent.putExtra("friendRequestId", friendRequestId);
                    LocalBroadcastManager.getInstance(manager.context).sendBroadcast(intent);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 27:
                this.manager.handleFavourite(str, false);
                return;
            // The owner falls back to the current user when the response omits it. A payload that
            // parses to nothing or carries no data is dropped.
            case 28: {
                PushHandler manager = this.manager;
                Response response = JsonParser.parseResponse(str, BulkFavouriteResponse.class);
                if (response == null || response.getData() == null) {
                    return;
                }
                BulkFavouriteResponse bulkFavouriteResponse = (BulkFavouriteResponse) response.getData();
                String ownerId = bulkFavouriteResponse.getOwnerID() != null ? bulkFavouriteResponse.getOwnerID() : manager.userSession.getUserId();
                // The completion callback does nothing, so callers get no signal when the sync
                // finishes.
                manager.favouriteStore.syncFavourites(ownerId, bulkFavouriteResponse.getFavorites(), NoOpRunnable.INSTANCE);
                return;
            }
            // Covers every kind not listed above, including 0 to 3 and values above 28.
            default:
                this.manager.handleUserUpdate("client:new", str);
                return;
        }
    }

    /**
     * Any kind is accepted without a range check; the switch has only a default branch, so every
     * kind stores the same PushHandler.
     */
    public SocketMessageHandler(PushHandler pushHandler, int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.manager = pushHandler;
                return;
        }
    }
}
