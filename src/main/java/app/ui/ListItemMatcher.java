package app.ui;

import app.actions.ReminderAdapter;
import app.support.Matcher2;

import com.lanlenex.oscar.model.Reminder;

/** Matches the reminder rows of ReminderAdapter whose reminder the given matcher accepts; header rows never match. */
public final class ListItemMatcher implements Matcher2<ReminderAdapter.ListItem> {
    public final Matcher2<Reminder> matcher;

    public ListItemMatcher(Matcher2<Reminder> matcher) {
        this.matcher = matcher;
    }

    @Override
    public boolean matches(ReminderAdapter.ListItem item) {
        return item.reminder != null && matcher.matches(item.reminder);
    }
}
