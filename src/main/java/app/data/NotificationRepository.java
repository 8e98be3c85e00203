/*
 * Keeps the signed-in user's notifications in the local database and sends deletions to the server
 * first. Local writes go onto the inherited disk executor through BaseDao's async methods, small
 * lambdas, or NotificationsTask, which filters by visibleTypes before inserting. Deleting asks the
 * API to acknowledge the ids. CallbackHandler receives the success along with this repository and
 * the id list, and ErrorCallbackAdapter in mode 0 handles failure. Each stored row is stamped with
 * the session's user id as owner, and the unseen count is queried with that same id.
 */
package app.data;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.NotificationRemote;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.dao.GroupChatDao;
import app.dao.NotificationDao;
import app.launcher.AppPreferences;
import app.socket.ApiRepository;
import app.support.ValueCallback;

public class NotificationRepository extends BaseDao {
    /**
     * NotificationsTask stores only notifications whose type is in this list. Any other type,
     * including a null one, is dropped without notice.
     */
    public static final List<String> visibleTypes = Arrays.asList("call", "call2", "webinar", "friendRequest", "adminRequest",
            "groupmessage_oneToOne", "groupmessage", "active_call", "active_webinar", "announcement");

    public NotificationDao dao;
    public GroupChatDao groupChatDao;
    public ApiRepository apiService;
    public UserRepository userRepository;
    public ChatMessageSync localStore;
    public AppPreferences session;

    public NotificationRepository(NotificationDao notificationDao,
                                  GroupChatDao groupChatDao,
                                  ApiRepository apiService,
                                  UserRepository userRepository,
                                  ChatMessageSync localStore,
                                  AppPreferences session) {
        this.dao = notificationDao;
        this.groupChatDao = groupChatDao;
        this.apiService = apiService;
        this.userRepository = userRepository;
        this.localStore = localStore;
        this.session = session;
    }

    // Generic DAO
    @Override
    public void deleteAll() {
        dao.deleteAll();
    }

    @Override
    public void remove(Object notificationId) {
        // The cast throws ClassCastException for a non-String key, because callers reach this
        // through the raw BaseDao type.
        dao.delete((String) notificationId);
    }

    @Override
    public void save(Object model) {
        NotificationModel notificationModel = (NotificationModel) model;
        // The owner is overwritten with the current session user, so a model carrying another
        // owner is re-owned before insert.
        notificationModel.setOwnerId(session.getUserId());
        dao.insert(notificationModel);
    }

    /** Saves one notification (save) on the disk executor, off the main thread. */
    public void saveNotification(final NotificationModel model) {
        executor.diskExecutor.execute(() -> save(model));
    }

    /** Marks one notification as seen locally, on the disk executor. */
    public void markSeen(final String notificationId) {
        executor.diskExecutor.execute(() -> dao.markSeen(notificationId));
    }

    public LiveData<Integer> getUnseenCountLive() {
        // The user id is read once, when this is called, so the returned LiveData stays bound to
        // that id even if the session user later changes.
        return dao.observeUnreadCount(session.getUserId());
    }

    public void deleteNotification(NotificationModel model, final ValueCallback<Throwable> callback) {
        // Wrapping the model in a list reuses the id-collecting loop. A null model leaves the list
        // empty, and deleteByIds then returns without any request or callback.
        List<NotificationModel> list = Collections.singletonList(model);
        List<String> toBeDeleted = new ArrayList<>();
        for (NotificationModel notificationModel : list) {
            if (notificationModel != null) {
                toBeDeleted.add(notificationModel.getId());
            }
        }
        deleteByIds(toBeDeleted, callback);
    }

    public void deleteByIds(final List<String> toBeDeleted, final ValueCallback<Throwable> callback) {
        // Empty input returns at once: no server call is made and neither the success nor the
        // error path runs.
        if (toBeDeleted.isEmpty()) {
            return;
        }
        // Only the server acknowledgement is issued here. Anything done locally on success belongs
        // to CallbackHandler, and a failure is recorded to Crashlytics and passed to the caller's
        // callback.
        apiService.acknowledgeNotifications(toBeDeleted)
                .subscribe(new CallbackHandler(this, toBeDeleted), new ErrorCallbackAdapter(callback, 0));
    }

    public void saveRemote(NotificationRemote notificationRemote) {
        NotificationModel model = NotificationModel.createNotificationModel(notificationRemote.getModel(), notificationRemote.getEvent());
        model.setOwnerId(session.getUserId());
        model.setId(notificationRemote.getNotificationID());
        model.setMessage(notificationRemote.getText());
        // The creation time is stored as epoch milliseconds taken from the remote Date.
        model.setCreatedAt(notificationRemote.getCreatedAt().getTime());
        model.setSeen(notificationRemote.isSeen());
        // One seen on the server (a full-screen one confirmed) has been shown: it doesn't come up full screen again.
        model.setShown(notificationRemote.isSeen());
        model.setLink(notificationRemote.getLink());
        model.setShowInFullscreen(notificationRemote.isShowInFullscreen());
        // Without model data, the title, sender, recipient, group and senior fields keep whatever
        // createNotificationModel set.
        if (notificationRemote.getModelData() != null) {
            if (notificationRemote.getModelData().getTitle() != null) {
                model.setTitle(notificationRemote.getModelData().getTitle());
            }
            if (notificationRemote.getModelData().getFromUser() != null) {
                FullUser fromUser = notificationRemote.getModelData().getFromUser();
                model.setFromId(fromUser.getUserID());
                model.setFromFirstName(fromUser.getFirst());
                model.setFromLast(fromUser.getLast());
                model.setFromAvatarUrl(fromUser.getAvatarUrl());
            }
            if (notificationRemote.getModelData().getToUser() != null) {
                FullUser toUser = notificationRemote.getModelData().getToUser();
                model.setToId(toUser.getUserID());
                model.setToFirst(toUser.getFirst());
                model.setToLast(toUser.getLast());
                model.setToAvatarUrl(toUser.getAvatarUrl());
            }
            model.setFromGroupId(notificationRemote.getModelData().getGroupId());
            model.setForSenior(notificationRemote.getModelData().isForSenior());
        }
        model.setRequestId(notificationRemote.getModelId());

        // Mode 1 sends the single model through NotificationsTask's type filter and its user and
        // group lookups on the disk executor, off the caller's thread.
        executor.diskExecutor.execute(new NotificationsTask(this, Arrays.asList(model), 1));
    }
}
