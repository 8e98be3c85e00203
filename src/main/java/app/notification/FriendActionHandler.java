/*
 * Success consumer for the friend request confirm and deny calls. It ignores the response and
 * deletes the handled notification, passing a GroupListHandler with action 4 so that failures
 * reach the view model's onError.
 */
package app.notification;

import com.lanlenex.oscar.db.model.NotificationModel;

import app.functions.ItemConsumer;

public final class FriendActionHandler implements ItemConsumer {
    /**
     * Set to 0 by acceptFriendRequest and 1 by denyFriendRequest; both branches run the same
     * delete.
     */
    public final int action;
    public final NotificationModel notification;
    public final FriendRequestViewModel viewModel;

    @Override
    public final void accept(Object obj) {
        switch (this.action) {
            case 0:
                this.viewModel.notificationDao.deleteNotification(this.notification, new GroupListHandler(this.viewModel, 4));
                return;
            default:
                this.viewModel.notificationDao.deleteNotification(this.notification, new GroupListHandler(this.viewModel, 4));
                return;
        }
    }

    public FriendActionHandler(FriendRequestViewModel friendRequestViewModel, NotificationModel notificationModel, int action) {
        this.action = action;
        this.viewModel = friendRequestViewModel;
        this.notification = notificationModel;
    }
}
