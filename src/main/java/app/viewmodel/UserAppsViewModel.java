/*
 * Manages which apps are assigned to a user, and that user's image. setUserId resets the app list
 * and image merger for a new user. getUserApps filters the loaded list, and updateApps sends the
 * resulting ids to the server. refreshImage chooses the image source: it loads the signed-in
 * user's own image on an executor, or observes another user's image, and feeds it into
 * imageMerger.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.db.model.Image;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.UserToApps;

import app.async.LiveDataCallback;
import app.data.ChatMessageSync;
import app.data.ChatSyncWiring;
import app.data.ImageLoader;
import app.data.NotificationRepository;
import app.data.UserAppSaver;
import app.data.UserRepository;
import app.di2.AppComponent;
import app.launcher.AppPreferences;
import app.support.CollectionUtils;
import app.callbacks2.ResultHandler;
import app.callbacks2.BoundTask;
import app.callbacks2.UiAction;
import app.ui.UiChangeObserver;
import app.executor.ExecutorHolder;
import app.viewmodel2.BaseViewModel;
import app.reminder.MultiCallback;
import androidx.navigation.NavDirections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class UserAppsViewModel extends BaseViewModel {
    public static final int DEFAULT_TYPE = 0;
    public final androidx.lifecycle.MutableLiveData<NavDirections> appsLive = new androidx.lifecycle.MutableLiveData<>();
    public UserAppSaver appStore;
    public ChatMessageSync appRepo;
    public androidx.lifecycle.MediatorLiveData<Image> imageMerger;
    public ChatSyncWiring imageRepo;
    public boolean isLoading;
    /**
     * primaryImage holds the signed-in user's image and secondaryImage another user's.
     * refreshImage detaches both before attaching the new source.
     */
    public LiveData<Image> primaryImage;
    public AppPreferences sessionManager;
    public LiveData<Image> secondaryImage;
    public UserRepository tokenStore;
    public String currentUserId;
    public final androidx.lifecycle.MutableLiveData<Integer> countLive = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> flagLive = new androidx.lifecycle.MutableLiveData<>();
    public NotificationRepository userRepo;
    public final androidx.lifecycle.MutableLiveData<UserToApps> userToAppsLive = new androidx.lifecycle.MutableLiveData<>();
    /**
     * setUserId replaces this object's list, and getUserApps reads it.
     */
    public UserToApps userToApps = new UserToApps();

    public UserAppsViewModel(Application application) {
        super(application);
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        this.accountService = appComponent.uploadProvider.get();
        this.apiRepository = appComponent.sessionProvider.get();
        this.dispatcher = appComponent.dispatcherProvider.get();
        this.settingsStore = appComponent.pageProvider.get();
        this.tokenStore = appComponent.settingsProvider.get();
        this.appStore = appComponent.sessionRepositoryProvider.get();
        this.appRepo = appComponent.listDaoProvider.get();
        this.imageRepo = appComponent.importerProvider.get();
        this.userRepo = appComponent.itemDaoProvider.get();
        this.sessionManager = appComponent.preferencesProvider.get();
    }

    /**
     * Only apps that pass ResultHandler.CASE_0 (its default test: no placeholder or app store entry) are returned.
     */
    public List<UserApp> getUserApps() {
        return CollectionUtils.filter(this.userToApps.getUserAppsList(), ResultHandler.CASE_0);
    }

    public List<String> getAppIds() {
        // Ids come from the filtered list, so apps dropped by ResultHandler.CASE_0 are never sent
        // by updateApps.
        Collection<UserApp> userApps = getUserApps();
        List<String> appIds = new ArrayList<>();
        for (UserApp app : userApps) {
            appIds.add(app.getId());
        }
        return appIds;
    }

    /**
     * True only while isLoading is set and isCurrentUser is false for the selected user.
     */
    public boolean isUpdateAllowed() {
        return this.isLoading && !this.sessionManager.isCurrentUser(this.currentUserId);
    }

    /**
     * Both old sources are detached first, so the merger never feeds from two users at once. The
     * merger is created here if setUserId cleared it.
     */
    public void refreshImage() {
        UiChangeObserver uiObserver = new UiChangeObserver(this);
        removeSource(this.secondaryImage);
        removeSource(this.primaryImage);
        String userId = this.sessionManager.getUserId();
        if (this.imageMerger == null) {
            this.imageMerger = new androidx.lifecycle.MediatorLiveData<>();
        }
        String str = this.currentUserId;
        // A null currentUserId counts as the signed-in user. For example, a null or matching id
        // loads the own image through ImageLoader on the executor into a new MutableLiveData; any
        // other id observes that user's image from the repository.
        if (str == null || str.equals(userId)) {
            ChatSyncWiring chatSyncWiring = this.imageRepo;
            Application application = getApplication();
            Objects.requireNonNull(chatSyncWiring);
            androidx.lifecycle.MutableLiveData imageData = new androidx.lifecycle.MutableLiveData<>();
            ExecutorHolder executorHolder = chatSyncWiring.executor;
            ImageLoader loader = new ImageLoader(application, 1);
            LiveDataCallback callback = new LiveDataCallback(imageData);
            // The load runs on the executor, so imageData stays empty until the task completes.
            executorHolder.executor.execute(new BoundTask(executorHolder, loader, callback));
            this.primaryImage = imageData;
            this.imageMerger.addSource(imageData, uiObserver);
            return;
        }
        ChatMessageSync chatMessageSync = this.appRepo;
        String otherUserId = this.currentUserId;
        LiveData userImage = this.secondaryImage = chatMessageSync.repository.observeImage(otherUserId);
        this.imageMerger.addSource(userImage, uiObserver);
    }

    /**
     * Skips when either the source or the merger is null, as happens after setUserId clears the
     * merger.
     */
    public final void removeSource(LiveData<Image> liveData) {
        if (!(liveData == null || this.imageMerger == null)) {
            // MediatorLiveData.removeSource (it was written out inline over the renamed internals).
            this.imageMerger.removeSource(liveData);
        }
    }

    public void updateApps(List<UserApp> list) {
        List<String> appIds = getAppIds();
        // The filtered ids are sent, not the passed list; the list goes to MultiCallback for the
        // success path. Errors go to UiAction.INSTANCE_15, and the subscription is kept in
        // disposables.
        io.reactivex.disposables.Disposable subscription = this.apiRepository.setApps(this.currentUserId, appIds).subscribe(new MultiCallback(this, list), UiAction.INSTANCE_15);
        disposables.add(subscription);
    }

    /**
     * Resets all per-user state before the new id is set. Observers of userToAppsLive get null,
     * the merger is dropped so refreshImage builds a new one, and the app list is emptied. The id
     * is also written to the static AppEntry.apps.
     */
    public void setUserId(String str) {
        this.userToAppsLive.setValue(null);
        this.imageMerger = null;
        this.userToApps.setUserAppsList(new ArrayList<>());
        this.currentUserId = str;
        com.lanlenex.oscar.apps.external_app.AppEntry.apps = str;
        this.userToApps.setUserID(str);
    }
}
