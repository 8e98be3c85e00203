/*
 * Success consumer and permission callback for the notification center. accept ignores its value
 * and, for either action, deletes the stored notification with a GroupListHandler of action 4, so
 * errors reach onError. onResult starts a call with the notification's sender when permission is
 * granted and does nothing when it is denied, whatever the action. The click listener uses action
 * 1 for admin confirmation and action 2 for the incoming-call permission.
 */
package app.notification;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.notification_center.NotificationCenterFragment;
import com.lanlenex.oscar.db.model.NotificationModel;

import app.functions.ItemConsumer;
import app.support.BooleanCallback;

public final class NotificationResponseHandler implements ItemConsumer, BooleanCallback {
    public final int action;
    public final NotificationCenterFragment fragment;
    public final NotificationModel notification;

    @Override
    public void accept(Object obj) {
        switch (this.action) {
            case 0:
                FriendRequestViewModel viewModel = this.fragment.viewModel;
                viewModel.notificationDao.deleteNotification(this.notification, new GroupListHandler(viewModel, 4));
                return;
            default:
                FriendRequestViewModel adminViewModel = this.fragment.viewModel;
                adminViewModel.notificationDao.deleteNotification(this.notification, new GroupListHandler(adminViewModel, 4));
                return;
        }
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            String fromId = this.notification.getFromId();
            com.lanlenex.oscar.activities.CallActivity.startCallWithParticipant((BaseActivity) this.fragment.getActivity(), fromId, null);
        }
    }

    public NotificationResponseHandler(NotificationCenterFragment notificationCenterFragment, NotificationModel notificationModel, int action) {
        this.action = action;
        this.fragment = notificationCenterFragment;
        this.notification = notificationModel;
    }
}
