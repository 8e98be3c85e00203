/*
 * Applies a snooze to a reminder loaded from the store, moving it to the current time plus
 * snoozeMillis.
 */
package app.viewmodel;

import app.support.ValueCallback;

import com.lanlenex.oscar.model.Reminder;

public final class SnoozeCallback implements ValueCallback {

    public final ReminderViewModel reminderViewModel;
    public final int snoozeMillis;

    public SnoozeCallback(ReminderViewModel reminderViewModel, int snoozeMillis) {
        this.reminderViewModel = reminderViewModel;
        this.snoozeMillis = snoozeMillis;
    }

    @Override
    public final void invoke(Object o) {
        ReminderViewModel reminderViewModel = this.reminderViewModel;
        int i = this.snoozeMillis;
        Reminder reminder = (Reminder) o;
        // A null result does nothing.
        if (reminder != null) {
            long now = System.currentTimeMillis();
            long millis = now + i;
            // A one-off reminder (repetition type 0) is simply moved. For example, snoozing one
            // due at 09:00 by 600000 ms at 09:05 sets it to 09:15 and keeps 09:00 as its original
            // date.
            if (reminder.getRepetitionType() == 0) {
                long oldMillis = reminder.getDate();
                reminder.setDate(millis);
                reminder.setOriginalDate(oldMillis);
                reminderViewModel.updateReminder(reminder, null);
            } else {
                // A repeating reminder keeps its series: the current occurrence is marked snoozed
                // and deleted, then saved, and a clone with no id, repetition or recurrence is
                // sent as a separate one-off at the new time.
                reminder.setOriginalDate(reminder.getDate());
                reminder.setSnoozed(true);
                reminder.markOccurenceAsDeleted();
                reminderViewModel.saveReminder(reminder, false, null);
                Reminder newReminder = reminder.clone();
                newReminder.setId(null);
                newReminder.setDate(millis);
                newReminder.setRepetition(null);
                newReminder.setRecurring(null);
                newReminder.generateFinalized();
                reminderViewModel.updateReminder(newReminder, null);
            }
        }
    }
}
