/*
 * Applies a batch of notification models to the local store on the repository's executor. Mode 0
 * deletes the whole list in one DAO call. Any other mode inserts each model whose type is in
 * visibleTypes, after filling in the sender's avatar from the user repository, renaming a group
 * message from a one-to-one chat, and stamping the session user as owner.
 */
package app.data;

import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.List;
import java.util.Objects;

public final class NotificationsTask implements Runnable {
    public final int switching_field;
    public final NotificationRepository repository;
    public final List models;

    public NotificationsTask(NotificationRepository notificationRepository, List models, int mode) {
        this.switching_field = mode;
        this.repository = notificationRepository;
        this.models = models;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                NotificationRepository owner = this.repository;
                List removed = this.models;
                owner.dao.deleteList(removed);
                return;
            default:
                NotificationRepository target = this.repository;
                List saved = this.models;
                // Throws NullPointerException when no repository was given, before any model is
                // read.
                Objects.requireNonNull(target);
                for (NotificationModel notificationModel : (List<NotificationModel>) saved) {
                    String type = notificationModel.getType();
                    if (NotificationRepository.visibleTypes.contains(type)) {
                        FullUser user = target.userRepository.getUser(notificationModel.getFromId());
                        if (user != null) {
                            // The locally known avatar replaces the remote one only when the user
                            // is found; otherwise the avatar already on the model stays.
                            notificationModel.setFromAvatarUrl(user.getAvatarUrl());
                        }
                        // The visibility check already passed on the original type, so a model
                        // renamed here is still inserted.
                        if ("groupmessage".equals(notificationModel.getType())) {
                            GroupChat chat = target.groupChatDao.getById(notificationModel.getFromGroupId());
                            if (chat != null && chat.isOneToOne()) {
                                notificationModel.setType("groupmessage_oneToOne");
                            }
                        }
                        notificationModel.setOwnerId(target.session.getUserId());
                        target.dao.insert(notificationModel);
                    }
                }
                return;
        }
    }
}
