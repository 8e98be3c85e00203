/*
 * Gathers many small UI and error callbacks into one class. An int id, fixed per instance, chooses
 * the branch taken by accept, matches and invoke separately. Depending on the id, accept prints or
 * records errors to Crashlytics, or in one case also shows a toast. matches filters group
 * participants, contact items and user apps. invoke refreshes a participant's video view or
 * presses back on an Activity.
 */
package app.callbacks2;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.silvertech.R;

import app.actions.ContactsAdapter;
import app.calls2.CallParticipantHolder;
import app.data.ChatSyncFactory;

import app.core.AppContext;

import okhttp3.ResponseBody;

public final class UiAction implements app.support.Matcher2, io.reactivex.functions.Consumer, io.reactivex.functions.Action, app.support.ValueCallback,
        OnFailureListener {

    /**
     * These are shared instances, one per id. The final id is their only state, so each instance
     * can be reused by any number of callers.
     */
    public static final UiAction INSTANCE_1 = new UiAction(1);
    public static final UiAction INSTANCE_2 = new UiAction(2);
    /** Matches the add-contact tile (kind 2), as SeniorHomeFragment names it. */
    public static final UiAction ADD_CONTACT = INSTANCE_2;
    public static final UiAction INSTANCE_3 = new UiAction(3);
    public static final UiAction INSTANCE_4 = new UiAction(4);
    public static final UiAction INSTANCE_5 = new UiAction(5);
    public static final UiAction INSTANCE_6 = new UiAction(6);
    public static final UiAction INSTANCE_7 = new UiAction(7);
    public static final UiAction INSTANCE_8 = new UiAction(8);
    public static final UiAction INSTANCE_11 = new UiAction(11);
    public static final UiAction INSTANCE_12 = new UiAction(12);
    public static final UiAction INSTANCE_13 = new UiAction(13);
    public static final UiAction INSTANCE_14 = new UiAction(14);
    public static final UiAction INSTANCE_15 = new UiAction(15);
    public static final UiAction INSTANCE_16 = new UiAction(16);
    public static final UiAction INSTANCE_20 = new UiAction(20);
    public static final UiAction INSTANCE_21 = new UiAction(21);
    public static final UiAction INSTANCE_22 = new UiAction(22);
    public static final UiAction INSTANCE_23 = new UiAction(23);
    public static final UiAction INSTANCE_24 = new UiAction(24);
    public static final UiAction INSTANCE_25 = new UiAction(25);
    public static final UiAction INSTANCE_26 = new UiAction(26);
    /**
     * The same id can mean unrelated things in different methods. For example, id 2 matches the
     * add-contact tile in matches but falls to the default branch of accept.
     */
    public final int id;

    public UiAction(int id) {
        this.id = id;
    }

    @Override
    public void run() {
    }

    /**
     * Ids 5, 16 and 18 expect a ResponseBody. Every other id expects a Throwable and throws
     * ClassCastException if given anything else.
     */
    @Override
    public void accept(Object o) {
        // The default label sits in the middle of the switch, but later labels such as 18 and 23
        // are still matched first. Among the shared instances, ids 1, 2, 4, 6, 12, 14, 24, 25 and
        // 26 reach the default.
        switch (id) {
            case 7: {
                Throwable e = (Throwable) o;
                break;
            }
            // Ids 13, 20, 22 and 11 only print the stack trace. Ids 8, 21, 23 and the default only
            // record to Crashlytics.
            case 13: {
                Throwable e = (Throwable) o;
                e.printStackTrace();
                break;
            }
            case 8: {
                Throwable error = (Throwable) o;
                FirebaseCrashlytics.getInstance().recordException(error);
                break;
            }
            case 5: {
                ResponseBody response = (ResponseBody) o;
                break;
            }
            default: {
                Throwable error = (Throwable) o;
                FirebaseCrashlytics.getInstance().recordException(error);
                break;
            }
            case 18: {
                ResponseBody response = (ResponseBody) o;
                break;
            }
            case 23: {
                Throwable t = (Throwable) o;
                FirebaseCrashlytics.getInstance().recordException(t);
                break;
            }
            case 20: {
                Throwable t = (Throwable) o;
                t.printStackTrace();
                break;
            }
            case 21: {
                Throwable t = (Throwable) o;
                FirebaseCrashlytics.getInstance().recordException(t);
                break;
            }
            case 22: {
                Throwable t = (Throwable) o;
                t.printStackTrace();
                break;
            }
            // Id 15 is the only branch that both prints and records the error, and it also tells
            // the user. Showing a Toast needs a thread with a Looper, such as the main thread, so
            // this consumer must be called on one.
            case 15: {
                Throwable throwable = (Throwable) o;
                throwable.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(throwable);
                Toast.makeText(AppContext.context, R.string.error_loading_data, Toast.LENGTH_SHORT).show();
                break;
            }
            case 16: {
                ResponseBody response3 = (ResponseBody) o;
                break;
            }
            case 11: {
                Throwable e = (Throwable) o;
                e.printStackTrace();
                break;
            }
            case 3: {
                Throwable throwable = (Throwable) o;
                break;
            }
        }
    }

    /**
     * Only ids 2, 4 and 12 have their own test. Every other id reads o as a UserApp.
     */
    @Override
    public boolean matches(Object o) {
        switch (id) {
            case 12: {
                GroupParticipant participant = (GroupParticipant) o;
                // Putting the constant first means a participant with a null type gives false
                // instead of throwing.
                return "phone".equals(participant.getType());
            }
            case 2: {
                ContactItem contact = (ContactItem) o;
                return ContactsAdapter.isAddContactId(contact.getId());
            }
            case 4: {
                UserApp app = (UserApp) o;
                // An app with available data that is not hidden from the dashboard gives true. A
                // hidden app gives false, and so does an app with no appData.
                return app.getAppData() != null && !app.getAppData().isDashboardHidden() && app.getAppData().isAvailable();
            }
            default: {
                UserApp app2 = (UserApp) o;
                // Every id other than 2, 4 and 12 lands here; an app without appData never matches.
                return app2.getAppData() != null && app2.getAppData().isDisabledRemotely();
            }
        }
    }

    /**
     * Only id 9 takes a CallParticipantHolder. Every other id calls onBackPressed on an Activity
     * and throws if arg is not one.
     */
    @Override
    public void invoke(Object arg) {
        switch (id) {
            case 9: {
                CallParticipantHolder holder = (CallParticipantHolder) arg;
                holder.refreshVideoView();
                return;
            }
            default: {
                Activity host = (Activity) arg;
                host.onBackPressed();
                return;
            }
        }
    }

    @Override
    public void onFailure(Exception e) {

    }
}
