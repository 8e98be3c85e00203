/*
 * Keeps active-call notifications in step with the server. The constructor pulls its repositories
 * from the application component and subscribes to the "callUpdated" broadcast. loadActiveCalls
 * fetches every active call using the session token. Both sources pass through CallsUpdateListener
 * into handleCall, which inserts or deletes the notification for one call. Both subscriptions are
 * kept in disposables.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.callbacks2.CallbackAction;
import app.data.BroadcastHelper;
import app.data.NotificationRepository;
import app.di2.AppComponent;
import app.launcher.AppPreferences;
import app.socket.ApiRepository;
import app.viewmodel2.BaseViewModel;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.model.remote.call.GroupCall;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

public class CallsViewModel extends BaseViewModel {
    /**
     * endedStatuses decides which calls count as finished in CallsUpdateListener.
     * unavailableStatuses is matched against the user's own status in handleCall and also covers
     * UNREACHABLE and BUSY.
     */
    public static final List<String> endedStatuses = Arrays.asList(new String[]{"REJECTED", "ENDED", "TIMEOUT"});
    public static final List<String> unavailableStatuses = Arrays.asList(new String[]{"UNREACHABLE", "BUSY", "REJECTED", "ENDED", "TIMEOUT"});
    public NotificationRepository callsRepository;
    public BroadcastHelper notificationRepository;
    public AppPreferences preferences;

    public CallsViewModel(@NonNull Application application) {
        super(application);
        OscarApplication oscarApplication = (OscarApplication) application;
        this.authRepository = ((AppComponent) oscarApplication.appComponent).accountService.get();
        this.apiRepository = ((AppComponent) oscarApplication.appComponent).apiRepository.get();
        this.syncRepository = ((AppComponent) oscarApplication.appComponent).syncService.get();
        this.cacheRepository = ((AppComponent) oscarApplication.appComponent).cacheRepository.get();
        this.callsRepository = ((AppComponent) oscarApplication.appComponent).notificationRepository.get();
        this.notificationRepository = ((AppComponent) oscarApplication.appComponent).databaseHelper.get();
        this.preferences = ((AppComponent) oscarApplication.appComponent).prefs.get();
        // Subscribing here means broadcast updates reach handleCall even if loadActiveCalls is
        // never called.
        Disposable subscription = this.notificationRepository.observeBroadcast(this.getApplication(), "callUpdated", new CallsUpdateListener(this, 0));
        this.disposables.add(subscription);
    }

    public void loadActiveCalls() {
        ApiRepository apiRepository = this.apiRepository;
        // A successful response reaches CallsUpdateListener.accept, and errors go to
        // CallbackAction.INSTANCE_18.
        Disposable subscription = apiRepository.applySchedulers(apiRepository.apiService.getActiveCalls(apiRepository.session.getToken()))
                .subscribe(new CallsUpdateListener(this, 1), CallbackAction.INSTANCE_18);
        this.disposables.add(subscription);
    }

    public final void handleCall(GroupCall call) {
        StringBuilder sb = new StringBuilder();
        sb.append("New call event ");
        sb.append(call);
        // A notification is stored only when the call is ACTIVE and the user's own status is in
        // unavailableStatuses, e.g. ACTIVE with my status BUSY inserts one. Any other pair, such
        // as an ENDED call, deletes the notification keyed by the call id.
        if ("ACTIVE".equals(call.getStatus()) && unavailableStatuses.contains(call.getMyStatus(this.preferences))) {
            this.callsRepository.insertAsync(NotificationModel.createActiveCallNotification(call, this.preferences));
        } else {
            this.callsRepository.deleteAsync(call.getCallId());
        }
    }
}
