/*
 * Packs six unrelated background jobs into one Runnable, picked by the constructor that built it.
 * Each constructor sets a kind from 0 to 5 and fills four untyped fields, and run casts them back
 * according to that kind, so the meaning of first through fourth changes from kind to kind. The
 * jobs are opening the phone call screen, rescheduling reminders, restarting and tracking chat
 * item sync, saving a friend list, and saving a user parsed from JSON. Kind 5 can queue a kind 4
 * task, and kind 2 hands work to app.events.DeferredTask on the I/O executor.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.PhoneCallActivity;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.network.PushHandler;

import app.data.ChatSyncWiring;
import app.data.UserRepository;
import app.executor.ExecutorHolder;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeferredTask implements Runnable {
    public final Object second;
    public final Object first;
    public final Object fourth;
    public final Object third;
    public final int kind;
    /**
     * Kind 0 starts the phone call screen from the fragment, passing the number, name and avatar.
     */
    public DeferredTask(final BaseFragment fragment, final String number, final String calleeName, final String calleeAvatar) {
        this.kind = 0;
        this.first = fragment;
        this.second = number;
        this.third = calleeName;
        this.fourth = calleeAvatar;
    }

    /**
     * Kind 1 cancels a reminder, then saves and schedules a list of reminders through the push
     * handler.
     */
    public DeferredTask(final PushHandler handler, final Reminder oldReminder, final Reminder reminderToCancel, final List reminders) {
        this.kind = 1;
        this.first = handler;
        this.second = oldReminder;
        this.third = reminderToCancel;
        this.fourth = reminders;
    }

    /**
     * Kind 2 clears the pictures folder, resets the sync counters and starts saving chat items.
     */
    public DeferredTask(final ChatSyncWiring sync, final Context context, final MutableLiveData progress, final Runnable onDone) {
        this.kind = 2;
        this.first = sync;
        this.second = context;
        this.third = progress;
        this.fourth = onDone;
    }

    /**
     * Kind 3 reports one step of sync progress and finishes once the completed count reaches the
     * item count.
     */
    public DeferredTask(final ChatSyncWiring sync, final MutableLiveData progress, final List items, final Runnable onDone) {
        this.kind = 3;
        this.first = sync;
        this.second = progress;
        this.third = items;
        this.fourth = onDone;
    }

    /**
     * Kinds 4 and 5 put ownerId in second and the list or JSON in third, the reverse of the
     * parameter order.
     */
    public DeferredTask(final UserRepository repository, final List friends, final String ownerId, final Runnable onDone) {
        this.kind = 4;
        this.first = repository;
        this.third = friends;
        this.second = ownerId;
        this.fourth = onDone;
    }

    /**
     * Kind 5 parses a user from JSON, stores it, reports it, then queues the user's friends.
     */
    public DeferredTask(final UserRepository repository, final JSONObject json, final String ownerId, final ExecutorHolder.ResultCallback callback) {
        this.kind = 5;
        this.first = repository;
        this.third = json;
        this.second = ownerId;
        this.fourth = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                final PushHandler handler = (PushHandler) this.first;
                final Reminder oldReminder = (Reminder) this.second;
                final Reminder reminderToCancel = (Reminder) this.third;
                // Whether to cancel is decided by oldReminder, but the reminder that gets
                // cancelled is reminderToCancel.
                if (oldReminder != null) {
                    handler.contactRepository.cancelReminder(reminderToCancel, handler.context);
                }
                for (Reminder reminder : (List<Reminder>) this.fourth) {
                    handler.contactStore.save(reminder);
                    // Every reminder is saved, but an alarm is scheduled only for those not marked
                    // done.
                    if (!reminder.isDone()) {
                        handler.contactRepository.scheduleAlarm(reminder, handler.context);
                    }
                }
                return;
            }
            case 2: {
                final ChatSyncWiring sync = (ChatSyncWiring) this.first;
                final Context context = (Context) this.second;
                final MutableLiveData progress = (MutableLiveData) this.third;
                final Runnable onDone = (Runnable) this.fourth;
                // Removes the pictures folder before the chat items are processed again
                try {
                    // Any failure here, including listFiles returning null, lands in the catch
                    // below, so the chat sync still runs.
                    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES
                            + "/Oscar");
                    if (directory != null && directory.exists()) {
                        File[] files = directory.listFiles();
                        for (File file : files) {
                            file.delete();
                        }
                        // Only direct children are removed; delete returns false and leaves the
                        // folder in place if anything is still inside it.
                        directory.delete();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                List<ChatItem> items = sync.chatSync.repository.getChatItems();
                // Both counters restart from zero, so the kind 3 check counts only this run.
                sync.completedCount = 0;
                sync.progressCount = 0;
                ExecutorHolder executors = sync.executor;
                executors.ioExecutor.execute(new app.events.DeferredTask(sync, items, context, progress, onDone)); // the per-item save (app.tasks.ChatItemsTask in the first commit)
                return;
            }
            case 3: {
                final ChatSyncWiring sync = (ChatSyncWiring) this.first;
                final MutableLiveData progress = (MutableLiveData) this.second;
                final List items = (List) this.third;
                final Runnable onDone = (Runnable) this.fourth;
                // The count is incremented before it is posted, so the first call posts 1;
                // postValue hands the value to the main thread, so this may run on a worker
                // thread.
                progress.postValue(++sync.progressCount);
                // Completion depends on completedCount, which this case reads but never changes;
                // with 3 items, onDone runs once completedCount equals 3.
                if (sync.completedCount == items.size()) {
                    sync.preferences.markImagesSynced(); // the image sync is marked complete (ChatSyncWiring has no listener; ActionCallback does the same)
                    onDone.run();
                }
                return;
            }
            case 4: {
                final UserRepository repository = (UserRepository) this.first;
                final Runnable onDone = (Runnable) this.fourth;
                repository.saveFriendList((List) this.third, (String) this.second);
                // onDone is optional, and kind 5 queues this kind with null.
                if (onDone != null) {
                    onDone.run();
                }
                return;
            }
            case 5: {
                final UserRepository repository = (UserRepository) this.first;
                final JSONObject json = (JSONObject) this.third;
                final String ownerId = (String) this.second;
                final ExecutorHolder.ResultCallback callback = (ExecutorHolder.ResultCallback) this.fourth;
                // The user is saved and the callback is told before friends are read, so a bad
                // friends array undoes neither.
                FullUser user = repository.parseUserJson(json);
                repository.upsertUser(user, ownerId, false);
                if (callback != null) {
                    callback.onResult(user);
                }
                try {
                    if (json.has("friends")) {
                        List<FullUser> friends = repository.parseUserList(json.getJSONArray("friends"));
                        ExecutorHolder executors = repository.executor;
                        // Friends are saved by a separate kind 4 task on the background executor,
                        // with no completion callback.
                        executors.backgroundExecutor.execute(new DeferredTask(repository, friends, ownerId, null));
                    }
                } catch (JSONException e) {
                    // A malformed friends entry is only recorded to Crashlytics; the user has
                    // already been stored by then.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return;
            }
            case 0: {
                final BaseFragment fragment = (BaseFragment) this.first;
                // With no attached activity or no logged-in session, the task does nothing.
                if (fragment.getActivity() != null && fragment.sessionManager.isLoggedIn()) {
                    final Context activity = fragment.getActivity();
                    final Intent intent = new Intent(activity, PhoneCallActivity.class);
                    intent.putExtra("number", (String) this.second);
                    intent.putExtra("calleeName", (String) this.third);
                    intent.putExtra("calleeAvatar", (String) this.fourth);
                    activity.startActivity(intent);
                }
            }
        }
    }
}
