/*
 * Runs reminder operations for the reminder screens against the remote API and the local
 * ReminderStore. Fetch, save and delete each send the session token, apply the repository's
 * schedulers and keep the subscription in disposables. Save and delete always raise the progress
 * flag first, and fetch raises it only when asked. Local lookups observe a LiveData from the store
 * through OneShotObserver, and SnoozeCallback calls back into updateReminder and saveReminder.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.callbacks.ResultDispatcher;
import app.colorchooser.CallbackDispatcher;
import app.data.ReminderStore;
import app.di2.AppComponent;
import app.groupchat.GroupListResponseHandler;
import app.launcher.AppPreferences;
import app.reminder.MultiCallback;
import app.support.OneShotObserver;
import app.viewmodel2.BaseViewModel;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.remote.reminders.DeleteReminderRequest;

import java.util.concurrent.TimeUnit;

public class ReminderViewModel extends BaseViewModel {

    public ReminderStore reminderRepository;
    public AppPreferences prefs;

    public ReminderViewModel(Application application) {
        super(application);
        AppComponent deps = (AppComponent) ((OscarApplication) application).appComponent;
        this.syncRepository = deps.syncRepositoryProvider.get();
        this.apiRepository = deps.apiRepositoryProvider.get();
        this.executors = deps.executorsProvider.get();
        this.configStore = deps.configStoreProvider.get();
        this.reminderRepository = deps.reminderStoreProvider.get();
        this.prefs = deps.preferencesProvider.get();
    }

    public void fetchReminders(String dateFormat, boolean showProgress) {
        if (showProgress) {
            setFlag(true);
        }

        // The fetch errors with a timeout if no result arrives within 3000 ms; the error handler
        // is given showProgress as well.
        Disposable disposable = apiRepository.applySchedulers(apiRepository.apiService.getReminders(apiRepository.session.getToken(), dateFormat))
                .timeout(3000L, TimeUnit.MILLISECONDS)
                .subscribe(new ReminderCallback(this, showProgress, dateFormat), new GroupListResponseHandler(this, showProgress));
        disposables.add(disposable);
    }

    public void saveReminder(Reminder reminder, boolean snoozed, Runnable callback) {
        setFlag(true);

        Observable observable;
        // The flag chooses the endpoint: true creates a new reminder, false updates the one with
        // reminder.getId(). updateReminder and SnoozeCallback always pass false.
        if (snoozed) {
            observable = apiRepository.applySchedulers(apiRepository.apiService.createReminder(apiRepository.session.getToken(), reminder));
        } else {
            observable = apiRepository.applySchedulers(apiRepository.apiService.updateReminder(apiRepository.session.getToken(), reminder.getId(), reminder));
        }

        Disposable disposable = observable
                .subscribe(new ResultDispatcher(this, reminder, callback), new MultiCallback(this, callback));
        disposables.add(disposable);
    }

    /**
     * Looks up the reminder's occurrence by id and date and hands it to ReminderCallback together
     * with the flag and the callback.
     */
    public final void loadOccurrence(Reminder reminder, boolean bool, Runnable callback) {
        LiveData ld = reminderRepository.reminderService.getLiveByIdAndTime(reminder.getId(), reminder.getDate());
        ReminderCallback observer = new ReminderCallback(this, bool, callback);
        new OneShotObserver<>(ld, observer);
    }

    /**
     * The snooze is applied once the stored reminder arrives; millis is the delay from now, so
     * 600000 puts the reminder ten minutes ahead.
     */
    public void snoozeReminder(String reminderId, int millis) {
        LiveData liveData = reminderRepository.reminderService.getLiveById(reminderId);
        SnoozeCallback observer = new SnoozeCallback(this, millis);
        new OneShotObserver<>(liveData, observer);
    }

    public void updateReminder(Reminder model, Runnable callback) {
        // generateFinalized runs on the model before it is sent, so the update carries its result.
        model.generateFinalized();

        saveReminder(model, false, callback);
    }

    public void deleteReminder(Reminder reminder, String userId) {
        setFlag(true);

        // The user id goes in the request body, and the reminder id is passed to the call
        // separately.
        DeleteReminderRequest request = new DeleteReminderRequest(userId);

        Disposable disposable = apiRepository.applySchedulers(apiRepository.apiService.deleteReminder(apiRepository.session.getToken(), reminder.getId(), request))
                .subscribe(new MultiCallback(this, reminder), new CallbackDispatcher(this));
        disposables.add(disposable);
    }
}
