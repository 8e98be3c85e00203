/*
 * Deletes a separate "activity.db" file database when the Room database using this callback is
 * first created, then requests data going back thirty days from the current moment. It builds a
 * ContactTypeFilter from the session user id, a UTC ISO-8601 timestamp thirty days earlier and the
 * value 1, and invokes it on the application's socket. If the application has no socket yet, it
 * only logs a message.
 */
package app.messaging;

import app.socket.SocketConnection;

import android.content.Context;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.db.AppDatabase;
import com.lanlenex.oscar.util.DateUtils;

import app.logging.Log;

import app.core.AppContext;

import app.ui2.ContactTypeFilter;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Calendar;

public class ActivityDataResetter extends RoomDatabase.Callback {
    public final Context context;

    public ActivityDataResetter(Context context) {
        this.context = context;
    }

    /**
     * Room runs onCreate once, when the database file is first built, and not on later opens.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase database) {
        context.deleteDatabase("activity.db");
        String ownerId = AppDatabase.session.getUserId();
        Calendar cal = Calendar.getInstance();
        // Calendar.add rolls across month and year boundaries, so thirty days before the 10th of a
        // month lands in the previous month.
        cal.add(Calendar.DAY_OF_MONTH, -30);
        String reset = DateUtils.formatIso8601Utc(cal.getTime());
        OscarApplication application = AppContext.application;
        SocketConnection socket = application.socket;
        // Without a socket the request is skipped and never retried from here.
        if((socket) != null) {
            ContactTypeFilter contactTypeFilter = new ContactTypeFilter(ownerId, reset, 1);
            contactTypeFilter.invoke(socket);
        } else {
            Log.log("Socket connection is null");
        }
    }
}
