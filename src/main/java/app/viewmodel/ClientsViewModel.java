/*
 * Supplies the client list. The constructor fetches clients from the API straight away, and the
 * response is handed to CallbackHandler together with the chat repository. getClients exposes the
 * stored users as LiveData read from the session store. observeClients attaches a CallObserver to
 * that LiveData for a main activity, but only when the project enables client alerts.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.callbacks2.UiAction;
import app.data.CallbackHandler;
import app.data.ChatSyncFactory;
import app.di2.AppComponent;
import app.socket.ApiRepository;
import app.ui.CallObserver;
import app.viewmodel2.BaseViewModel;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.ArrayList;
import java.util.List;

public class ClientsViewModel extends BaseViewModel {
    public List<FullUser> clients = new ArrayList<>();
    public ChatSyncFactory clientsRepository;

    public ClientsViewModel(@NonNull Application application) {
        super(application);
        OscarApplication oscarApplication = (OscarApplication) application;
        authRepository = ((AppComponent) oscarApplication.appComponent).accountService.get();
        apiRepository = ((AppComponent) oscarApplication.appComponent).apiRepository.get();
        syncRepository = ((AppComponent) oscarApplication.appComponent).syncService.get();
        cacheRepository = ((AppComponent) oscarApplication.appComponent).cacheRepository.get();
        clientsRepository = ((AppComponent) oscarApplication.appComponent).chatRepository.get();

        loadClients(null);
    }

    public LiveData<List<FullUser>> getClients() {
        return clientsRepository.sessionStore.observeAllUsers(); // ContactDao: users WHERE is_client = 1
    }

    public void loadClients(Runnable callback) {
        ChatSyncFactory clientsRepository = this.clientsRepository;
        ApiRepository apiRepository = clientsRepository.api;
        // The request asks for the clients of a single user id, the signed-in user's own, and
        // sends the session token with it.
        String[] userIds = {apiRepository.session.getUserId()};
        // CallbackHandler receives the response along with the repository and the optional
        // callback, and the subscription is kept in disposables.
        disposables.add(apiRepository.applySchedulers(apiRepository.apiService.getClients(apiRepository.session.getToken(), userIds))
                .subscribe(new CallbackHandler(clientsRepository, callback), UiAction.INSTANCE_13)); // prints the stack trace
    }

    public void observeClients(MainActivity mainActivity) {
        boolean adminAlertsAllowed = cacheRepository.getProjectConfig().hasTab("clientAlerts");
        // Nothing is observed when the project config lacks the clientAlerts tab or no activity is
        // given; observing with the activity binds the observer to that activity's lifecycle.
        if (!adminAlertsAllowed || mainActivity == null) return;
        LiveData<List<FullUser>> clientsResponse = getClients();
        clientsResponse.observe(mainActivity, new CallObserver(this, mainActivity));
    }
}
