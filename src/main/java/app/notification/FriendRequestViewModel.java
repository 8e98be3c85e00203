/*
 * Backs friend request handling in the notification center. The constructor pulls its repositories
 * and DAOs from the application's AppComponent. The accept and deny methods call the API with the
 * session cookie and the notification's request id. Each success goes to a FriendActionHandler
 * that deletes the notification. Each failure goes to a GroupListHandler whose accept falls
 * through to onError, which records the throwable in Crashlytics and posts the unknown-error
 * string id through setIntValue.
 */
package app.notification;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.silvertech.R;

import app.data.ConversationPresenter;
import app.data.GroupChatSaver;
import app.data.NotificationRepository;
import app.di2.AppComponent;
import app.launcher.AppPreferences;
import app.viewmodel2.BaseViewModel;

public class FriendRequestViewModel extends BaseViewModel {

    public NotificationRepository notificationDao;
    public GroupChatSaver conversationDao;
    public ConversationPresenter chatDao;
    public AppPreferences friendRepository;

    public FriendRequestViewModel(Application application) {
        super(application);
        // Requires the Application to be an OscarApplication, or the cast throws
        // ClassCastException; the four repositories assigned next are inherited from
        // BaseViewModel.
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        authRepository = appComponent.uploadProvider.get();
        apiRepository = appComponent.sessionProvider.get();
        syncRepository = appComponent.dispatcherProvider.get();
        cacheRepository = appComponent.pageProvider.get();
        notificationDao = appComponent.itemDaoProvider.get();
        conversationDao = appComponent.linkDaoProvider.get();
        chatDao = appComponent.shareDaoProvider.get();
        friendRepository = appComponent.preferencesProvider.get();

    }

    public LiveData<Integer> getUnreadCount() {
        return notificationDao.getUnseenCountLive();
    }

    public void acceptFriendRequest(NotificationModel notification) {
        // Error action 1 has no case of its own in GroupListHandler.accept, so failures reach its
        // onError branch.
        io.reactivex.disposables.Disposable disposable = apiRepository.applySchedulers(apiRepository.apiService.friendConfirm(apiRepository.session.getCookie(), notification.getRequestId())).subscribe(new FriendActionHandler(this, notification, 0), new GroupListHandler(this, 1));
        disposables.add(disposable);
    }

    public void denyFriendRequest(NotificationModel notification) {
        // Error action 3 likewise reaches onError, and success action 1 deletes the notification
        // exactly as confirm does.
        io.reactivex.disposables.Disposable disposable = apiRepository.applySchedulers(apiRepository.apiService.friendDeny(apiRepository.session.getCookie(), notification.getRequestId())).subscribe(new FriendActionHandler(this, notification, 1), new GroupListHandler(this, 3));
        disposables.add(disposable);
    }

    public void onError(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
        setIntValue(R.string.unknown_error);
    }

}
