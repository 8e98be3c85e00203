package app.callbacks;

import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.network.PushHandler;

import java.util.List;

import app.executor.ExecutorHolder;
import app.ui.DeferredTask;

/**
 * Receives the stored copy of an updated reminder (null when it is new): cancels the old alarm if
 * there was one, then stores the updated reminders and schedules those not done.
 */
public final class ReminderUpdateCallback implements ExecutorHolder.ResultCallback<Reminder> {
    public final PushHandler service;
    public final Reminder reminder;
    public final List<Reminder> reminders;

    public ReminderUpdateCallback(PushHandler service, Reminder reminder, List<Reminder> reminders) {
        this.service = service;
        this.reminder = reminder;
        this.reminders = reminders;
    }

    @Override
    public void onResult(Reminder stored) {
        service.dataStore.diskExecutor.execute(new DeferredTask(service, stored, reminder, reminders));
    }
}
