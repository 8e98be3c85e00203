/*
 * Executor result callback that deletes the NotificationModel it receives from the repository,
 * passing no completion callback. Both action values run the same delete, and a result of another
 * type throws ClassCastException at the cast.
 */
package app.notification;

import com.lanlenex.oscar.db.model.NotificationModel;

import app.data.NotificationRepository;
import app.executor.ExecutorHolder;

public final class NotificationDaoHandler implements ExecutorHolder.ResultCallback {
    public final int action;
    public final NotificationRepository dao;

    @Override
    public final void onResult(Object obj) {
        switch (this.action) {
            case 0:
                this.dao.deleteNotification((NotificationModel) obj, null);
                return;
            default:
                this.dao.deleteNotification((NotificationModel) obj, null);
                return;
        }
    }

    public NotificationDaoHandler(NotificationRepository notificationRepository, int action) {
        this.action = action;
        this.dao = notificationRepository;
    }
}
