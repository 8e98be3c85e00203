package handlers;

import androidx.navigation.NavController;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.silvertech.R;

import app.support.ValueCallback;

/**
 * Event callbacks of an activity, picked by kind. Kind 9 (DispatchRunnable kind 4) takes
 * NotificationViewModel.showNotification and opens the full-screen notification
 * (nav_fullscreen_notification) unless it is already shown.
 */
public final class EventHandler implements ValueCallback<Boolean> {
    public final BaseActivity activity;
    public final int kind;

    public EventHandler(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void invoke(Boolean show) {
        if (!Boolean.TRUE.equals(show)) {
            return;
        }
        NavController controller = activity.getNavController();
        if (controller.getCurrentDestination() == null
                || controller.getCurrentDestination().getId() != R.id.nav_fullscreen_notification) {
            controller.navigate(R.id.nav_fullscreen_notification);
        }
    }
}
