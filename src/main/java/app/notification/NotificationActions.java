/*
 * Deletes a notification through the given repository, using a GroupListHandler for the view model
 * with action i as the callback; when i is 4, errors reach onError.
 */
package app.notification;

import app.data.NotificationRepository;

import com.lanlenex.oscar.db.model.NotificationModel;

public final class NotificationActions {
    public static void updateNotification(FriendRequestViewModel friendRequestViewModel, int i, NotificationRepository notificationRepository, NotificationModel notificationModel) {
        notificationRepository.deleteNotification(notificationModel, new GroupListHandler(friendRequestViewModel, i));
    }
}
