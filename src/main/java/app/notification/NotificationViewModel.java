/*
 * Steps through a list of notifications one at a time. showNext advances index and selects the
 * notification there, or past the end clears the selection and signals completion. A selected
 * notification is then marked as shown and saved through the repository.
 */
package app.notification;

import android.app.Application;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.db.model.NotificationModel;

import app.core.event.EventLiveData;
import app.data.NotificationRepository;
import app.di2.AppComponent;
import app.viewmodel2.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class NotificationViewModel extends BaseViewModel {

    /**
     * Read after it is incremented, so starting from 0 the first showNext selects element 1.
     */
    public int index;
    public NotificationModel selectedNotification;
    public List<NotificationModel> notifications = new ArrayList<>();
    public NotificationRepository notificationDao;
    public EventLiveData<Boolean> emptyState = new EventLiveData<>();
    /** Set when the next notification is to be shown full screen. */
    public EventLiveData<Boolean> showNotification = new EventLiveData<>();

    public NotificationViewModel(Application application) {
        super(application);
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        authRepository = appComponent.uploadProvider.get();
        apiRepository = appComponent.sessionProvider.get();
        syncRepository = appComponent.dispatcherProvider.get();
        cacheRepository = appComponent.pageProvider.get();
        notificationDao = appComponent.itemDaoProvider.get();
    }

    public final void showNext() {

        index++;

        // With 3 notifications and index moving from 2 to 3, nothing is selected and notifyDone
        // runs.
        if (index < notifications.size()) {
            selectedNotification = notifications.get(index);
            notifyPropertyChanged(0);
        } else {
            selectedNotification = null;
            notifyDone();
        }

        // Only a newly selected notification is marked and saved; reaching the end of the list
        // writes nothing.
        if (selectedNotification != null) {

            selectedNotification.setShown(true);
            notificationDao.saveNotification(selectedNotification);

        }


    }


}
