/*
 * Declares reminder storage, with blocking reads and LiveData reads by owner, recipient, id, time
 * and range. It adds one concrete helper, replaceAll, built on the abstract delete and insert
 * calls.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.model.MedicationReminder;
import com.lanlenex.oscar.model.Reminder;

import java.util.List;

public abstract class ReminderDao  {

    public abstract long insert(Reminder reminder);

    public abstract void insertAll(List<Reminder> reminders);

    public abstract void deleteAll();

    /**
     * Deletes first and then inserts, which leaves exactly the given list in the table; in the
     * reverse order the new rows would be wiped. Passing an empty list leaves the table empty.
     */
    public void replaceAll(List<Reminder> reminders) {
        deleteAll();
        insertAll(reminders);
    }

    public abstract List<Reminder> getRemindersByOwner(String ownerId);

    public abstract LiveData<List<Reminder>> getLiveRemindersByOwner(String ownerId);

    public abstract LiveData<Reminder> getLiveByIdAndTime(String receiverId, long date);


    public abstract List<Reminder> getAll();

    public abstract LiveData<List<Reminder>> getLiveReminders();

    public abstract LiveData<Reminder> getLiveById(String id);

    public abstract void deleteByOwner(String ownerId);

    public abstract Reminder getById(String id);


    public abstract LiveData<List<Reminder>> getLiveRemindersByRecipient(String receiverId);

    public abstract LiveData<List<Reminder>> getLiveRemindersInRange(String ownerId, String category, long time);

    public abstract LiveData<List<MedicationReminder>> getLiveMedicationReminders(String ownerId, long fromTime, long toTime);

    public abstract LiveData<List<Reminder>> getLiveRemindersBetween(long from, long to);



}
