package app.notification;

import android.view.View;

import com.lanlenex.oscar.apps.notification_center.NotificationCenterFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final NotificationCenterFragment fragment;

    public FragmentClickListener(NotificationCenterFragment notificationCenterFragment, int action) {
        this.action = action;
        this.fragment = notificationCenterFragment;
    }

    @Override
    public final void onClick(View view) {
        // Actions 0 and 1 both clear all notifications. Any other value (2, the close button) pops
        // the back stack from the clicked view.
        switch (this.action) {
            case 0:
                NotificationCenterFragment.onClearAllClicked(this.fragment, view);
                return;
            case 1:
                NotificationCenterFragment.onClearAllClicked(this.fragment, view);
                return;
            default:
                this.fragment.navigateBackFromView(view); // the header's close button
                return;
        }
    }
}
