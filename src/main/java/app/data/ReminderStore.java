/*
 * Stores reminders through a DAO, schedules their alarms and hands database work to the disk
 * executor. saveAndSchedule and loadReminder are the entry points. The overrides let generic code
 * clear, remove or save through the BaseDao type.
 */
package app.data;

import android.content.Context;

import app.callbacks2.BoundTask;
import app.dao.ReminderDao;
import app.executor.ExecutorHolder;
import app.launcher.AppPreferences;
import app.reminder.ReminderScheduler;
import app.ui2.ActionCallback;

import com.lanlenex.oscar.model.Reminder;

import java.util.List;

public class ReminderStore extends BaseDao
{
    public final ReminderDao reminderService;
    public final ExecutorHolder executors;
    public ReminderScheduler reminderScheduler;
    public AppPreferences settings;

    public ReminderStore(ReminderDao reminderService, ExecutorHolder executors, ReminderScheduler reminderScheduler, AppPreferences appPreferences)
    {
        this.reminderService = reminderService;
        this.executors = executors;
        // Also fills the inherited executor field, which ReminderObserver reads to queue its
        // follow-up work.
        this.executor = executors;
        this.reminderScheduler = reminderScheduler;
        this.settings = appPreferences;
    }

    @Override
    public void deleteAll() {
        this.reminderService.deleteAll();
    }

    @Override
    public void remove(Object item)
    {
        // The key removes all reminders with this owner, not a single reminder by id.
        String ownerId = (String) item;
        this.reminderService.deleteByOwner(ownerId);
    }

    @Override
    public void save(Object item) {
        Reminder reminder = (Reminder) item;
        this.reminderService.insert(reminder);
    }

    public void saveAndSchedule(List<Reminder> reminders, Context context)
    {
        ExecutorHolder executor = this.executors;
        SwitchTask saveTask = new SwitchTask(this, reminders);
        executor.diskExecutor.execute(saveTask);
        // Alarms are scheduled on the caller's thread right away while the insert runs on the disk
        // executor, so scheduling does not wait for the rows to exist. Reminders marked done get
        // no alarm.
        for (Reminder reminder : reminders)
        {
            if (!reminder.isDone())
            {
                this.reminderScheduler.scheduleAlarm(reminder, context);
            }
        }
    }

    public void loadReminder(Reminder reminder, Context context, Runnable runnable)
    {
        String id = reminder.getId();
        ActionCallback actionCallback = new ActionCallback(this, context, runnable, reminder);
        ExecutorHolder executor = this.executors;
        QueryCallable queryCallable = new QueryCallable(this, id, 1);
        executor.diskExecutor.execute(new BoundTask(executor, queryCallable, actionCallback));
    }
}
