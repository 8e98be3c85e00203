/*
 * View model that takes its repositories and preferences from the application's AppComponent at
 * construction. It exposes the current user as LiveData through getAppUserData. The contacts, user
 * and users fields are plain public state and get no setup here.
 */
package app.ui;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.data.ContactRepository;
import app.data.UserRepository;
import app.di2.AppComponent;
import app.launcher.AppPreferences;
import app.viewmodel2.BaseViewModel;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.List;

public class UserViewModel extends BaseViewModel {
    
    public UserRepository userRepository;
    
    /**
     * Each call is delegated to the repository; whether the same LiveData comes back each time
     * depends on it.
     */
    public LiveData<FullUser> getAppUserData() {
        return userRepository.getCurrentUser();
    }
  public List<ContactItem> contacts;
  public ContactRepository contactRepository;
  public AppPreferences appPreferences;
    public FullUser user;

    public List<FullUser> users;

    public UserViewModel(Application application) {
        super(application);
        // The Application must be an OscarApplication whose appComponent is an AppComponent, or
        // the casts throw ClassCastException. The first four fields assigned below are inherited
        // from BaseViewModel.
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        this.authRepository = appComponent.authRepositoryProvider.get();
        this.apiRepository = appComponent.apiRepositoryProvider.get();
        this.syncRepository = appComponent.syncRepositoryProvider.get();
        this.cacheRepository = appComponent.cacheRepositoryProvider.get();
        this.userRepository = appComponent.userRepositoryProvider.get();
        this.contactRepository = appComponent.contactRepositoryProvider.get();
        this.appPreferences = appComponent.appPreferencesProvider.get();
    }
}
