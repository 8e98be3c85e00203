/*
 * Loads the contact list screen's data on background threads. loadContacts starts three jobs on
 * disk executors: a contacts query whose result FavoritesCallback mode 0 stores as phoneContacts
 * and publishes through contactsLiveData, a DispatchRunnable bound to this view model, and a
 * favourites query whose result FavoritesCallback mode 1 turns into favorites. Both queries read
 * the query field when loadContacts runs, so it has to be set first. The jobs are queued
 * independently, and nothing here orders their completions.
 */
package app.viewmodel;

import android.app.Application;

import app.callbacks2.BoundTask;
import app.callbacks2.DispatchRunnable;
import app.data.BackgroundTask;
import app.data.ContactRepository;
import app.data.RepositoryHolder;
import app.data.UserRepository;
import app.di2.AppComponent;
import app.executor.ExecutorHolder;
import app.socket.ApiRepository;
import app.viewmodel2.BaseViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.List;

public class ContactListViewModel extends BaseViewModel {

    public static final int DEFAULT_TYPE;

    /**
     * FavoritesCallback replaces these lists rather than editing them; allContacts starts as a
     * copy of phoneContacts.
     */
    public List<ContactItem> phoneContacts;
    public List<ContactItem> pendingContacts;
    public List<ContactItem> favorites;
    public List<ContactItem> allContacts;

    public MutableLiveData<List<ContactItem>> contactsLiveData = new MutableLiveData<>();

    public String query;
    public UserRepository localRepository;
    public ExecutorHolder appExecutors;
    public RepositoryHolder favoriteRepository;
    public ContactRepository contactRepository;
    public ApiRepository apiService;

    public FullUser currentUser;

    static {
        DEFAULT_TYPE = 0;
    }

    public ContactListViewModel(Application application) {
        super(application);
        AppComponent deps = (AppComponent) ((OscarApplication) application).appComponent;
        this.syncRepository = deps.syncRepositoryProvider.get();
        this.apiRepository = deps.apiRepositoryProvider.get();
        this.executors = deps.executorsProvider.get();
        this.configStore = deps.configStoreProvider.get();
        this.localRepository = deps.userRepositoryProvider.get();
        // executors and appExecutors both come from the executors provider; appExecutors runs the
        // DispatchRunnable.
        this.appExecutors = deps.executorsProvider.get();
        this.contactRepository = deps.contactRepositoryProvider.get();
        this.favoriteRepository = deps.repositoryHolderProvider.get();
        this.apiService = deps.apiRepositoryProvider.get();
    }

    public void loadContacts() {
        FavoritesCallback contactsCallback = new FavoritesCallback(this, 0);
        ExecutorHolder contactExecutor = contactRepository.executor;
        BackgroundTask contactsTask = new BackgroundTask(contactRepository, query);
        // FavoritesCallback publishes with LiveData.setValue, which LiveData allows only on the
        // main thread, so BoundTask has to hand results back there.
        contactExecutor.diskExecutor.execute(new BoundTask(contactExecutor, contactsTask, contactsCallback));
        appExecutors.diskExecutor.execute(new DispatchRunnable(this));
        FavoritesCallback favoritesCallback = new FavoritesCallback(this, 1);
        ExecutorHolder favoriteExecutor = favoriteRepository.appExecutor;
        BackgroundTask favoritesTask = new BackgroundTask(favoriteRepository, query);
        favoriteExecutor.diskExecutor.execute(new BoundTask(favoriteExecutor, favoritesTask, favoritesCallback));
    }
}
