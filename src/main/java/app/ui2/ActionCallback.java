/*
 * Bundles one of six deferred callbacks into a single class. Each constructor stores a kind code,
 * an owner and three arguments. The interface method that later fires casts those slots back to
 * the types that constructor took. The boolean result answers a web page's permission request with
 * a confirmation dialog. The object result either counts finished group syncs or cancels reminder
 * alarms before queuing a reminder task. The Rx consumer queues a settings update, and invoke
 * either saves an edited phone contact or starts a call. Most work goes to an ExecutorHolder's
 * disk executor, often wrapped in a BoundTask with a completion callback.
 */
package app.ui2;

import android.content.Context;
import android.webkit.PermissionRequest;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.callbacks.DismissClickListener;
import app.callbacks2.BoundTask;
import app.core.event.EventLiveData;
import app.data.ChatSyncWiring;
import app.data.ContactsRepository;
import app.data.ReminderStore;
import app.data.SettingsUpdateTask;
import app.data.SwitchTask;
import app.data.UserRepository;
import app.events2.AnalyticsTracker;
import app.executor.ExecutorHolder;
import app.groupchat.ActionRunnable;
import app.launcher.CallErrorHandler;
import app.opentok.tasks.DispatchTask;
import app.support.BooleanCallback;
import app.support.UiHelper;
import app.support.ValueCallback;
import app.ui.DialogButtonListener;
import app.viewmodel.ContactStatusViewModel;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.apps.BrowserFragment;
import com.lanlenex.oscar.apps.EditPhoneContactFragment;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.PhoneContact;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import java.util.List;

/**
 * An instance must be fired through the method that matches its constructor; any other pairing
 * fails with ClassCastException at the first cast.
 */
public final class ActionCallback implements BooleanCallback, ValueCallback, io.reactivex.functions.Consumer,
        ExecutorHolder.ResultCallback {
    /**
     * Each constructor sets this to a value from 0 to 5; onResult(Object) and invoke branch on it,
     * while onResult(boolean) and accept ignore it.
     */
    public final int kind;
    /**
     * The owner and the three argument slots hold different types for each kind; the constructor
     * that set them shows which.
     */
    public final Object owner;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    // BrowserChromeClient
    @Override
    public void onResult(boolean value) {
        BrowserChromeClient client = (BrowserChromeClient) owner;
        PermissionRequest request = (PermissionRequest) firstArg;
        List resources = (List) secondArg;
        BaseActivity activity = (BaseActivity) thirdArg;

        // A false value leaves the request unanswered here; only true shows the prompt.
        if (value) {
            Fragment browser = client.fragment;
            // The message is built from suffixes. With both audio and video capture requested it
            // becomes the base text, then the audio line, then the video line; with neither it
            // stays the base text naming the origin.
            String message = browser.getString(R.string.request_browser_permissions_message,
                    request.getOrigin());
            if (resources.contains("android.webkit.resource.AUDIO_CAPTURE")) {
                message = message + browser.getString(R.string.request_browser_permissions_audio);
            }
            String s = resources.contains("android.webkit.resource.VIDEO_CAPTURE")
                    ? message + browser.getString(R.string.request_browser_permissions_video)
                    : message;
            // OK hands the request to DialogButtonListener, while Cancel only dismisses, so this
            // code sends no explicit deny.
            AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
                    .setTitle(R.string.request_browser_permissions_title)
                    .setMessage(s)
                    .setPositiveButton(R.string.ok, new DialogButtonListener(request))
                    .setNegativeButton(R.string.cancel, DismissClickListener.DISMISS_SERVICE)
                    .create();
            BrowserFragment fragment = client.fragment;
            // The dialog is shown through UiHelper, which also takes the fragment's configManager
            // and activity, not through dialog.show().
            UiHelper.showDialogFullscreen(fragment.configManager, fragment.getActivity(), dialog);
        }
    }

    @Override
    public void onResult(Object any) {
        // Kind 3 takes the chat sync path; every other kind, meaning kind 4 among the
        // constructors, takes the reminder path.
        switch (kind) {
            case 3: {
                onGroupResult(any);
                break;
            }
            default: {
                onRemindersLoaded(any);
                break;
            }
        }
    }

    /**
     * Cancels every loaded reminder's alarm, then deletes the given reminder's rows on the disk
     * executor. A null callback is replaced so BoundTask always receives one.
     */
    private void onRemindersLoaded(Object any) {
        ReminderStore reminderStore = (ReminderStore) owner;
        Context context = (Context) firstArg;
        Runnable callback = (Runnable) secondArg;
        Reminder reminder = (Reminder) thirdArg;
        List<Reminder> reminders = (List<Reminder>) any;

        // Alarms for every reminder in the loaded list are cancelled before the database task is
        // queued.
        for (Reminder item : reminders) {
            reminderStore.reminderScheduler.cancelReminder(item, context);
        }
        if (callback == null) {
            callback = ActionRunnable.TWO;
        }
        ExecutorHolder executors = reminderStore.executors;
        SwitchTask dbTask = new SwitchTask(reminderStore, reminder);
        // BoundTask pairs the database task with the completion callback, and the pair runs on the
        // disk executor.
        BoundTask uiTask = new BoundTask(executors, dbTask, callback);
        executors.diskExecutor.execute(uiTask);
    }

    /**
     * Called once per group. Completion is counted in wiring.completedCount and finishes when it
     * equals groups.size(). With 3 groups, the third call marks the sync done and runs the
     * callback.
     */
    private void onGroupResult(Object any) {
        ChatSyncWiring wiring = (ChatSyncWiring) owner;
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) firstArg;
        List<String> groups = (List<String>) secondArg;
        Runnable callback = (Runnable) thirdArg;
        // A non-null result bumps progressCount and publishes the new value.
        if ((String) any != null) {
            // postValue lets this run off the main thread.
            liveData.postValue(++wiring.progressCount);
        }
        // Every call counts toward completion, null results included, so progress can lag behind
        // completion. For example, with 3 groups and one null result, progress rises by 2 while
        // completion rises by 3.
        wiring.completedCount++;
        // The test is equality, not >=, so the finish step runs only at the call where the count
        // reaches groups.size().
        if (wiring.completedCount == groups.size()) {
            wiring.preferences.markImagesSynced();
            callback.run();
        }
    }

    @Override
    public void accept(Object value) {
        // The emitted value is ignored; only the captured contact, addon id and live data are
        // used.
        ContactStatusViewModel viewModel = (ContactStatusViewModel) owner;
        ContactItem contact = (ContactItem) firstArg;
        String addonId = (String) secondArg;
        EventLiveData liveData = (EventLiveData) thirdArg;

        UserRepository userRepo = viewModel.localRepository;
        String groupId = contact.getId();

        DispatchTask callback = new DispatchTask(viewModel, liveData);
        ExecutorHolder holder = userRepo.executor;
        // The contact's id goes in as the group id, with a fixed final argument of 1. DispatchTask
        // receives the completion along with the view model and live data.
        SettingsUpdateTask runnable = new SettingsUpdateTask(userRepo, addonId, groupId, 1);
        holder.diskExecutor.execute(new BoundTask(holder, runnable, callback));

    }

    @Override
    public void invoke(Object value) {
        switch (kind) {
            // Kind 1: the value is the stored PhoneContact, which is overwritten with the edited
            // name, number and email.
            case 1: { // EditPhoneContactFragment
                EditPhoneContactFragment fragment = (EditPhoneContactFragment) owner;
                String name = (String) firstArg;
                String number = (String) secondArg;
                String email = (String) thirdArg;
                PhoneContact contact = (PhoneContact) value;

                // A null contact means nothing is saved and no error is shown.
                if (contact != null) {
                    contact.setName(name);
                    contact.setNumber(number);
                    contact.setEmail(email);
                    ContactsRepository repository = fragment.viewModel5;
                    ExecutorHolder executorHolder = repository.conversationExecutor;
                    SwitchTask task = new SwitchTask(repository, contact);
                    // This task runs directly on the disk executor with no completion callback,
                    // unlike the other paths.
                    executorHolder.diskExecutor.execute(task);
                }
                break;
            }
            // Kind 5, or any kind other than 1, lands here: a non-null user starts the call, and
            // null reports an error.
            default: { // CallErrorHandler
                CallErrorHandler callErrorHandler = (CallErrorHandler) owner;
                BaseActivity activity = (BaseActivity) thirdArg;
                String appId = (String) firstArg;
                String number = (String) secondArg;
                FullUser value1 = (FullUser) value;

                if (value1 != null) {
                    AnalyticsTracker.logView("Call");
                    // The analytics view is logged before the call activity starts.
                    CallActivity.startCallWithParticipant(activity, appId, number);
                } else {
                    callErrorHandler.handleError(activity, 0, null, true); // the handler's error message (no cache/dialog member in CallErrorHandler)
                }
                break;
            }
        }
    }

    /**
     * Kind 0, fired through onResult(boolean).
     */
    public ActionCallback(BrowserChromeClient owner, PermissionRequest value,
                          List resources, BaseActivity activity) {
        this.kind = 0;
        this.owner = owner;
        this.firstArg = value;
        this.secondArg = resources;
        this.thirdArg = activity;
    }

    /**
     * Kind 5, fired through invoke; the activity goes in thirdArg, not firstArg.
     */
    public ActionCallback(CallErrorHandler owner, BaseActivity activity, String appId, String number) {
        this.kind = 5;
        this.owner = owner;
        this.firstArg = appId;
        this.secondArg = number;
        this.thirdArg = activity;
    }

    /**
     * Kind 3, fired through onResult(Object) once per group.
     */
    public ActionCallback(ChatSyncWiring owner, androidx.lifecycle.MutableLiveData liveData,
                          List groups, Runnable callback) {
        this.kind = 3;
        this.owner = owner;
        this.firstArg = liveData;
        this.secondArg = groups;
        this.thirdArg = callback;
    }

    /**
     * Kind 4, fired through onResult(Object) with the loaded reminder list; callback may be null.
     */
    public ActionCallback(ReminderStore owner, Context context, Runnable callback, Reminder reminder) {
        this.kind = 4;
        this.owner = owner;
        this.firstArg = context;
        this.secondArg = callback;
        this.thirdArg = reminder;
    }

    /**
     * Kind 1, fired through invoke with the PhoneContact to update.
     */
    public ActionCallback(EditPhoneContactFragment fragment, String name, String number, String email) {
        this.kind = 1;
        this.owner = fragment;
        this.firstArg = name;
        this.secondArg = number;
        this.thirdArg = email;
    }

    /**
     * Kind 2, fired through accept.
     */
    public ActionCallback(ContactStatusViewModel viewModel, ContactItem contact, String addonId, EventLiveData eventLiveData) {
        this.kind = 2;
        this.owner = viewModel;
        this.firstArg = contact;
        this.secondArg = addonId;
        this.thirdArg = eventLiveData;
    }
}
