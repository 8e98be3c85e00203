package app.launcher;

import android.app.Activity;
import android.content.Intent;

import com.lanlenex.oscar.OnboardingActivity;
import com.lanlenex.oscar.OscarApplication;

import app.data.ChatMessageSync;
import app.data.ConversationPresenter;
import app.data.GroupChatSaver;
import app.data.MedicationSaver;
import app.data.NotificationRepository;
import app.data.PendingTaskHandler;
import app.data.ReminderStore;
import app.data.RideStore;
import app.data.SwitchTask;
import app.data.TaxiStationPresenter;
import app.data.UserActivityParser;
import app.data.UserAppSaver;
import app.executor.ExecutorHolder;
import app.socket.ApiRepository;

import androidx.lifecycle.MutableLiveData;

/**
 * Ends the user's session: tells the server when asked, forgets the stored session, wipes the
 * eleven local stores (SwitchTask 17, on the disk executor) and goes back to onboarding.
 */
public class LogoutManager {
    public final ApiRepository apiRepository;
    public final AppPreferences preferences;
    public final ExecutorHolder executors;
    public final UserAppSaver localStore;
    public final MedicationSaver callRepository;
    public final RideStore deviceStore;
    public final ReminderStore reminderRepo;
    public final ConversationPresenter contactRepo;
    public final ChatMessageSync messageRepo;
    public final NotificationRepository pushRepo;
    public final GroupChatSaver rosterRepo;
    public final UserActivityParser settingsRepo;
    public final TaxiStationPresenter sessionRepo;
    public final PendingTaskHandler syncRepo;

    public LogoutManager(ApiRepository apiRepository, AppPreferences preferences, ExecutorHolder executors,
                         UserAppSaver localStore, MedicationSaver callRepository, RideStore deviceStore,
                         ReminderStore reminderRepo, ConversationPresenter contactRepo, ChatMessageSync messageRepo,
                         NotificationRepository pushRepo, GroupChatSaver rosterRepo, UserActivityParser settingsRepo,
                         TaxiStationPresenter sessionRepo, PendingTaskHandler syncRepo) {
        this.apiRepository = apiRepository;
        this.preferences = preferences;
        this.executors = executors;
        this.localStore = localStore;
        this.callRepository = callRepository;
        this.deviceStore = deviceStore;
        this.reminderRepo = reminderRepo;
        this.contactRepo = contactRepo;
        this.messageRepo = messageRepo;
        this.pushRepo = pushRepo;
        this.rosterRepo = rosterRepo;
        this.settingsRepo = settingsRepo;
        this.sessionRepo = sessionRepo;
        this.syncRepo = syncRepo;
    }

    /** The same logout under the name the session-expired and auto-login paths call; its server request is what they keep. */
    public io.reactivex.disposables.Disposable registerToken(Activity activity, boolean notifyServer) {
        return logout(activity, notifyServer);
    }

    public io.reactivex.disposables.Disposable logout(Activity activity, boolean notifyServer) {
        io.reactivex.disposables.Disposable request = null;
        if (notifyServer) {
            request = apiRepository.logout().subscribe(response -> { }, error -> { });
        }
        // PrefsStore.isLoggedIn needs both the id and the cookie.
        preferences.userPrefs.edit().remove("id").remove("cookie").apply();
        executors.diskExecutor.execute(new SwitchTask(this, new MutableLiveData<Boolean>()));
        OscarApplication application = (OscarApplication) activity.getApplication();
        if (application.socket != null) {
            application.socket.disconnect();
            application.socket = null;
        }
        Intent intent = new Intent(activity, OnboardingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        return request;
    }
}
