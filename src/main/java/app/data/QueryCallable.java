/*
 * Runs one reminder query on an executor. queryType 0 reads a reminder by id, and every other
 * value reads all reminders whose owner is the key. ReminderStore.loadReminder builds it with type
 * 1 and passes a reminder's id as the owner key.
 */
package app.data;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable
{
    public final int queryType;
    public final String key;
    public final ReminderStore repository;

    public QueryCallable(ReminderStore reminderStore, String key, int queryType)
    {
        this.queryType = queryType;
        this.repository = reminderStore;
        this.key = key;
    }

    @Override // java.util.concurrent.Callable
    public final Object call()
    {
        switch (this.queryType)
        {
            case 0:
                ReminderStore reminderStore = this.repository;
                String id = this.key;
                return reminderStore.reminderService.getById(id);
            default:
                ReminderStore reminderStore2 = this.repository;
                String ownerId = this.key;
                return reminderStore2.reminderService.getRemindersByOwner(ownerId);
        }
    }
}
