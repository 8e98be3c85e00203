/*
 * Holds the state an admin-request screen reads: the contact shown, its admin stats and a
 * pending-request flag, all public fields that callers set directly. The constructor takes every
 * repository from the application's dependency component, so the Application passed in must be an
 * OscarApplication or the cast fails. canRequestAdmin combines a remote config switch with the
 * stats to decide whether the request action is offered.
 */
package app.viewmodel;

import android.app.Application;

import app.data.ContactRepository;
import app.data.GroupChatSaver;
import app.data.UserRepository;
import app.di2.AppComponent;
import app.launcher.AppPreferences;
import app.viewmodel2.BaseViewModel;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.model.UserAdminStats;

public class AdminViewModel extends BaseViewModel {

    public ContactItem contact;
    public UserAdminStats adminStats;
    /** Set while an admin request sent for this contact awaits its answer. */
    public boolean requestPending;

    public UserRepository localRepository;
    public GroupChatSaver remoteRepository;
    public ContactRepository groupRepository;

    public AppPreferences prefs;

    public AdminViewModel(Application application) {
        super(application);
        AppComponent deps = (AppComponent) ((OscarApplication) application).appComponent;
        this.syncRepository = deps.syncRepositoryProvider.get();
        this.apiRepository = deps.apiRepositoryProvider.get();
        this.executors = deps.executorsProvider.get();
        this.configStore = deps.configStoreProvider.get();
        this.localRepository = deps.userRepositoryProvider.get();
        this.remoteRepository = deps.groupChatSaverProvider.get();
        this.groupRepository = deps.contactRepositoryProvider.get();
        this.prefs = deps.preferencesProvider.get();
    }

    /**
     * Returns false while adminStats is unset, and also when the user is already an admin or the
     * contact already has one. For example, config enabled with isAdmin false and hasAdmin false
     * gives true.
     */
    public boolean canRequestAdmin() {
        boolean adminRequestEnabled = configStore.getConfig().isAdminRequestEnabled();
        if (!adminRequestEnabled) {
            return false;
        }

        if (adminStats == null) {
            return false;
        }

        return !adminStats.isAdmin && !adminStats.hasAdmin;
    }

    public boolean isRequestPending() {
        return requestPending;
    }
}
