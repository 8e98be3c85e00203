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

    /** The events by number, as the recent-activity filter list (LanguageAdapter, mode 5) names them. */
    static final String[] EVENTS = {"All events", "Oscar Connected", "Oscar disconnected", "Registered New Oscar", "Sent Picture",
            "Received Picture", "Sent Message", "Received Message", "Started a GroupCall"};

    /** The event's text: its name in the filter list when it has one, else the event. */
    public static String format(String event, Context context) {
        if (event == null) {
            return "";
        }
        try {
            int number = Integer.parseInt(event);
            return number > 0 && number < EVENTS.length ? EVENTS[number] : event;
        } catch (NumberFormatException e) {
            return event;
        }
    }

    /** A user's full name, or null without a user. */
    public static String formatName(FullUser user) {
        return user == null ? null : user.getFullName();
    }
}
