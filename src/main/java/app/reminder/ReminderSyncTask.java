/*
 * Speaks a reminder's name through SpeechManager and reacts to how the session ends: on timeout
 * the reminder is snoozed through a fresh ReminderViewModel, and on shutdown its notification and
 * audio service are cancelled and liveResult posts true.
 */
package app.reminder;

import android.content.Context;

import app.core.AppContext;
import app.core.event.EventLiveData;
import app.executor.ExecutorHolder;
import app.viewmodel.ReminderViewModel;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.Reminder;

import speech.SpeechManager;

public class ReminderSyncTask extends SpeechManager {
    public EventLiveData<Boolean> liveResult = new EventLiveData<>();
    public Reminder reminder;

    public ReminderSyncTask(Context context, ExecutorHolder executorHolder, Reminder reminder2) {
        super(context, executorHolder, reminder2.getName(), true, true, true);
        this.reminder = reminder2;
    }

    @Override
    public void onTimeout() {
        OscarApplication application = AppContext.application;
        // Built on the application object, so no screen's view model is needed here.
        new ReminderViewModel(application).snoozeReminder(this.reminder.getId(), 30000);
    }

    @Override
    public void onShutdown() {
        ReminderNotifier.getInstance().cancelNotification(this.context, this.reminder);
        this.liveResult.postValueAsync(true);
    }
}
