/*
 * Observer that acts once, on the first reminder list it receives. It schedules an alarm for every
 * reminder in that list, unregisters itself from the LiveData it was built with, and queues a
 * DispatchRunnable for the reminder store on the disk executor. The LiveData passed in must be the
 * one it was registered on, or removeObserver has nothing to remove.
 */
package app.data;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.callbacks2.DispatchRunnable;
import app.executor.ExecutorHolder;
import app.reminder.ReminderScheduler;

import com.lanlenex.oscar.model.Reminder;

import java.util.Iterator;
import java.util.List;

public class ReminderObserver implements androidx.lifecycle.Observer
{
    public final ReminderStore reminderStore;
    public final Context context;
    public final LiveData reminders;

    public ReminderObserver(ReminderStore reminderStore, Context context, LiveData liveData)
    {
        this.reminderStore = reminderStore;
        this.context = context;
        this.reminders = liveData;
    }

    @Override
    public void onChanged(Object allReminders)
    {
        List<Reminder> reminders = (List<Reminder>) allReminders;
        if (reminders != null)
        {
            Iterator<Reminder> it = reminders.iterator();
            while (it.hasNext())
            {
                Reminder temp = it.next();
                ReminderScheduler scheduler = reminderStore.reminderScheduler;
                Context context = this.context;
                scheduler.scheduleAlarm(temp, context);
            }
        }
        // Reached even for a null list, so the observer is still removed and the dispatch still
        // queued.
        LiveData liveData = this.reminders;
        liveData.removeObserver(this);
        BaseDao baseDao = this.reminderStore;
        ExecutorHolder executorHolder = baseDao.executor;
        DispatchRunnable dispatchRunnable = new DispatchRunnable(baseDao);
        executorHolder.diskExecutor.execute(dispatchRunnable);
    }
}
