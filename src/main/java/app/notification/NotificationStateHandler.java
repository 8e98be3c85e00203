/*
 * Callback for the notification center fragment, in which action selects how a value is handled.
 * With action 0 the value is a group id, and a non-empty id opens that group chat. With any other
 * action the value is a Boolean. When it is true, the clear-all title and button and the adapter's
 * row actions are turned on; when it is false or null, they are turned off.
 */
package app.notification;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.apps.notification_center.NotificationAdapter;
import com.lanlenex.oscar.apps.notification_center.NotificationCenterFragment;
import com.lanlenex.oscar.apps.notification_center.SwipeCallback;

import app.support.DeepLinkRouter;
import app.support.ValueCallback;

public final class NotificationStateHandler implements ValueCallback, SwipeCallback.SwipeListener {
    public final int action;
    public final NotificationCenterFragment fragment;

    @Override
    public void invoke(Object obj) {
        switch (this.action) {
            case 0:
                BaseFragment baseFragment = this.fragment;
                String groupId = (String) obj;
                // Null and empty ids are ignored, since NotificationsToGroupChatAction rejects a
                // null id.
                if (groupId != null && !groupId.isEmpty()) {
                    DeepLinkRouter.navigateSafely(baseFragment.getNavController(), new NotificationsToGroupChatAction(groupId, null));
                    return;
                }
                return;
            default:
                NotificationCenterFragment notificationCenterFragment2 = this.fragment;
                Boolean bool = (Boolean) obj;
                // A null value counts as false, so a missing value disables the actions.
                if (bool == null || !bool.booleanValue()) {
                    NotificationAdapter notificationAdapter = notificationCenterFragment2.adapter;
                    notificationAdapter.actionsEnabled = false;
                    // Rebinds every row after the adapter flag has changed.
                    notificationAdapter.notifyDataSetChanged();
                    notificationCenterFragment2.disableView(notificationCenterFragment2.clearAllTitle);
                    notificationCenterFragment2.disableView(notificationCenterFragment2.clearAllButton);
                    return;
                }
                notificationCenterFragment2.enableView(notificationCenterFragment2.clearAllTitle);
                notificationCenterFragment2.enableView(notificationCenterFragment2.clearAllButton);
                NotificationAdapter notificationAdapter2 = notificationCenterFragment2.adapter;
                notificationAdapter2.actionsEnabled = true;
                notificationAdapter2.notifyDataSetChanged();
                return;
        }
    }

    public NotificationStateHandler(NotificationCenterFragment notificationCenterFragment, int action) {
        this.action = action;
        this.fragment = notificationCenterFragment;
    }
}
