/*
 * Tests whether an object is the same reminder as the stored one. Kind 0 needs equal ids and dates
 * compared with ==, and any other kind needs equal ids only. The argument must be a Reminder with
 * a non-null id.
 */
package app.actions;

import com.lanlenex.oscar.model.Reminder;

import app.support.Matcher2;

public final class ReminderMatcher implements Matcher2 {
    public final int kind;
    public final Reminder reminder;
    @Override
    public final boolean matches(Object obj) {
        switch (kind) {
            case 0: {
                Reminder reminder = this.reminder;
                Reminder reminder2 = (Reminder) obj;
                return reminder2.getId().equals(reminder.getId()) && reminder2.getDate() == reminder.getDate();
            }
            default: {
                Reminder reminder3 = this.reminder;
                return ((Reminder) obj).getId().equals(reminder3.getId());
            }
        }
    }

    public ReminderMatcher(Reminder reminder, int kind) {
        this.kind = kind;
        this.reminder = reminder;
    }
}
