/*
 * Serves four unrelated callbacks, each tied to one constructor. With a Runnable it is a
 * ValueCallback that marks a reminder done or undone. With a String user id it is a Consumer that
 * parses the reminder list response. With a UserRepository it is a ResultCallback that sets a
 * contact's admin flag. With a Consumer it is an Action that sets the favourite flag. Each method
 * casts viewModel and argument to its own pair of types, so calling it on an instance built by
 * another constructor throws ClassCastException.
 */
package app.viewmodel;

import android.app.Application;

import app.callbacks2.BoundTask;
import app.data.BaseDao;
import app.data.DaoTask;
import app.data.DatabaseTask;
import app.data.ReminderStore;
import app.data.UserRepository;
import app.executor.ExecutorHolder;
import app.executor.ExecutorHolder.ResultCallback;
import app.json.JsonParser;
import app.support.ValueCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.remote.FullUser;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReminderCallback implements Action, ResultCallback, Consumer, ValueCallback {
    /**
     * viewModel and argument are typed Object because each constructor stores a different pair;
     * value is the flag the matching method applies: favourite, admin, done or showLoading.
     */
    public final Object viewModel;
    public final boolean value;
    public final Object argument;

    public ReminderCallback(ReminderViewModel reminderViewModel, boolean z, Runnable runnable) {
        this.viewModel = reminderViewModel;
        this.value = z;
        this.argument = runnable;
    }

    public ReminderCallback(ReminderViewModel reminderViewModel, boolean z, String str) {
        this.viewModel = reminderViewModel;
        this.value = z;
        this.argument = str;
    }

    public ReminderCallback(AdminViewModel adminViewModel, boolean z, UserRepository userRepository) {
        this.viewModel = adminViewModel;
        this.value = z;
        this.argument = userRepository;
    }

    public ReminderCallback(AdminViewModel adminViewModel, boolean z, Consumer consumer) {
        this.viewModel = adminViewModel;
        this.value = z;
        this.argument = consumer;
    }

    @Override
    public final void run() throws Exception {
        AdminViewModel adminViewModel = (AdminViewModel) viewModel;
        boolean favourite = value;
        Consumer consumer = (Consumer) argument;
        adminViewModel.contact.setFavourite(favourite);
        adminViewModel.notifyPropertyChanged(0);
        // The consumer gets the contact only after its favourite flag is set and property 0 is
        // notified.
        consumer.accept(adminViewModel.contact);
    }

    @Override
    public final void onResult(Object obj) {
        AdminViewModel adminViewModel = (AdminViewModel) viewModel;
        boolean admin = value;
        UserRepository repository = (UserRepository) argument;
        FullUser user = (FullUser) obj;
        // The admin flag is set both on the shown contact and on the fetched user; the save then
        // runs on the repository executor with the signed-in user's id.
        adminViewModel.contact.setMyAdmin(admin);
        adminViewModel.notifyPropertyChanged(0);
        user.setMyAdmin(admin);
        String userId = adminViewModel.prefs.getUserId();
        ExecutorHolder executors = repository.executor;
        executors.executor.execute(new DatabaseTask(repository, user, userId, false));
    }

    @Override
    public final void accept(Object obj) throws IOException {
        ReminderViewModel reminderViewModel = (ReminderViewModel) viewModel;
        boolean showLoading = value;
        String userId = (String) argument;
        ResponseBody body = (ResponseBody) obj;
        if (showLoading) {
            reminderViewModel.setLoading(false);
        }
        // body.string() consumes the body, so it is read only once here; an IOException from it
        // leaves accept before any parsing.
        String json = body.string();
        ArrayList<Reminder> reminders = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(json);
            // A response with success false, or any JSONException, leaves reminders null.
            // Schedules that parse to null are skipped, e.g. three schedules with one unparseable
            // give two reminders.
            if (object.getBoolean("success")) {
                JSONArray schedules = object.getJSONObject("data").getJSONArray("schedules");
                for (int i = 0; i < schedules.length(); i++) {
                    Reminder reminder = JsonParser.parseReminder(schedules.getJSONObject(i), userId);
                    if (reminder != null) {
                        reminders.add(reminder);
                    }
                }
            } else {
                reminders = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            reminders = null;
        }
        // Parsed reminders, even an empty list, are stored on the reminder store's executor
        // together with the application; only a failed parse is reported to Crashlytics.
        if (reminders != null) {
            ReminderStore store = reminderViewModel.reminderRepository;
            Application application = reminderViewModel.getApplication();
            ExecutorHolder executors = store.executors;
            executors.executor.execute(new BoundTask(store, application, reminders));
        } else {
            FirebaseCrashlytics.getInstance().recordException(new Exception("Failed to parse reminders " + body));
        }
    }

    @Override
    public final void invoke(Object obj) {
        ReminderViewModel reminderViewModel = (ReminderViewModel) viewModel;
        boolean done = value;
        Runnable callback = (Runnable) argument;
        Reminder reminder = (Reminder) obj;
        if (reminder != null) {
            // A null reminder is skipped. Otherwise the current date is kept as the original date
            // before the completion fields change, and finishedAt is set to now when marking done
            // and cleared when undoing.
            reminder.setOriginalDate(reminder.getDate());
            reminder.setDone(done);
            reminder.setFinishedAt(done ? new Date() : null);
            reminder.generateFinalized();
            // The reminder is saved (not snoozed) with the callback; the dao task runs separately on the
            // executor.
            reminderViewModel.saveReminder(reminder, false, callback);
            BaseDao dao = reminderViewModel.reminderRepository;
            ExecutorHolder executors = dao.executor;
            executors.executor.execute(new DaoTask(dao, reminder, 0));
        }
    }
}
