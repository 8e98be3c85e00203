package app.launcher;

import android.content.Context;

import com.lanlenex.oscar.model.remote.FullUser;

import app.data.UserRepository;

/**
 * Turns a user's activity records into text: the event's name, and the people an event went from
 * and to (looked up through the repository, against the signed-in user in prefs).
 */
public class ActivityFormatter {

    /** Receives a record's from/to description. */
    public interface Callback {
    }

    public interface Listener extends Callback {
    }

    public final UserRepository repository;
    public final AppPreferences prefs;

    public ActivityFormatter(UserRepository repository, AppPreferences prefs) {
        this.repository = repository;
        this.prefs = prefs;
    }

    /** The event's text: its name in the recent-activity filter list (LanguageAdapter) when it has one, else the event. */
    public static String format(String event, Context context) {
        if (event == null) {
            return "";
        }
        try {
            int number = Integer.parseInt(event);
            String[] events = app.actions.LanguageAdapter.EVENT_LABELS;
            return number > 0 && number < events.length ? events[number] : event;
        } catch (NumberFormatException e) {
            return event;
        }
    }

    /** A user's full name, or null without a user. */
    public static String formatName(FullUser user) {
        return user == null ? null : user.getFullName();
    }
}
