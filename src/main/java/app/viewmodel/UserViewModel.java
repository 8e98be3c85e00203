/*
 * Provides observable user records by id. The constructor takes the account, API, sync and cache
 * repositories plus the user settings repository from the application component. getUser reads
 * straight from that repository's user DAO.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.data.UserRepository;
import app.di2.AppComponent;
import app.viewmodel2.BaseViewModel;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.remote.FullUser;

public class UserViewModel extends BaseViewModel {
    public UserRepository repository;

    public UserViewModel(@NonNull Application application) {
        super(application);
        OscarApplication oscarApplication = (OscarApplication) application;
        authRepository = ((AppComponent) oscarApplication.appComponent).accountService.get();
        apiRepository = ((AppComponent) oscarApplication.appComponent).apiRepository.get();
        syncRepository = ((AppComponent) oscarApplication.appComponent).syncService.get();
        cacheRepository = ((AppComponent) oscarApplication.appComponent).cacheRepository.get();
        repository = ((AppComponent) oscarApplication.appComponent).userSettingsRepository.get();
    }

    public LiveData<FullUser> getUser(String userId) {
        // Observers get the stored user for this id as LiveData from the DAO.
        return repository.userDao.observeById(userId);
    }
}
