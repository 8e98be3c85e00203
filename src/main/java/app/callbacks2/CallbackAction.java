/*
 * Bundles many small callbacks into one class. Each instance carries an int id, and each of
 * accept, matches and invoke switches on that id to decide what to do with its argument. One
 * object can therefore serve as an RxJava Consumer or Action, a Matcher2 predicate or a
 * ValueCallback, and the id picks its behaviour in each role separately. Many accept branches
 * handle an error by printing it or recording it to Crashlytics, while others take a ResponseBody.
 * matches filters contact items and call participants, and invoke either presses back on an
 * Activity or checks a socket connection.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.BroadcastReceiver;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.db.model.ContactItem;

import app.socket.SocketConnection;
import app.viewmodel.CallsViewModel;
import app.calls2.CallParticipantHolder;
import app.data.ChatMessageSync;

import okhttp3.ResponseBody;

import java.util.List;
import java.util.Objects;

public final class CallbackAction implements io.reactivex.functions.Consumer, app.executor.ExecutorHolder.ResultCallback, app.support.ValueCallback,
        app.support.Matcher2, io.reactivex.functions.Action {

    /**
     * These are shared instances, one per id. The only field is the final id, so a single instance
     * can be reused by any number of subscriptions or filters at once.
     */
    public static final CallbackAction INSTANCE_0 = new CallbackAction(0);
    public static final CallbackAction INSTANCE_1 = new CallbackAction(1);
    public static final CallbackAction INSTANCE_2 = new CallbackAction(2);
    public static final CallbackAction INSTANCE_3 = new CallbackAction(3);
    public static final CallbackAction INSTANCE_4 = new CallbackAction(4);
    public static final CallbackAction INSTANCE_5 = new CallbackAction(5);
    public static final CallbackAction INSTANCE_6 = new CallbackAction(6);
    public static final CallbackAction INSTANCE_10 = new CallbackAction(10);
    public static final CallbackAction INSTANCE_11 = new CallbackAction(11);
    public static final CallbackAction INSTANCE_12 = new CallbackAction(12);
    public static final CallbackAction INSTANCE_13 = new CallbackAction(13);
    public static final CallbackAction INSTANCE_14 = new CallbackAction(14);
    public static final CallbackAction INSTANCE_15 = new CallbackAction(15);
    public static final CallbackAction INSTANCE_17 = new CallbackAction(17);
    public static final CallbackAction INSTANCE_18 = new CallbackAction(18);
    public static final CallbackAction INSTANCE_20 = new CallbackAction(20);
    public static final CallbackAction INSTANCE_21 = new CallbackAction(21);
    public static final CallbackAction INSTANCE_22 = new CallbackAction(22);
    /** The error consumer handed to subscribe by GroupChatViewModel and ContactFragment: id 2 has no case of its own, so the throwable is recorded to Crashlytics. */
    public static final CallbackAction ON_ERROR = INSTANCE_2;
    /**
     * Each method reads id on its own, so one id can mean unrelated things in different roles. For
     * example, id 4 calls isReady in invoke but falls to the default branch in both accept and
     * matches.
     */
    public final int id;

    public CallbackAction(int id) {
        this.id = id;
    }

    @Override
    public void run() {

    }

    /**
     * Casts o to ResponseBody for ids 10, 1, 3, 5 and 6 and to Throwable for every other id. An
     * argument of the other type throws ClassCastException.
     */
    @Override
    public void accept(Object o) {
        // The default label sits in the middle of the switch, but Java still tests every case
        // label first. So ids 3, 1, 5 and 6 below reach their own cases, not the default.
        switch (id) {
            case 10: {
                ResponseBody response = (ResponseBody) o;
                Objects.toString(response);
                break;
            }
            // Ids 11, 14 and 19 only print the stack trace to standard error. Nothing is sent to
            // Crashlytics for them.
            case 11: {
                Throwable throwable = (Throwable) o;
                throwable.printStackTrace();
                break;
            }
            case 14: {
                Throwable throwable = (Throwable) o;
                throwable.printStackTrace();
                break;
            }
            // Id 18 ends up recording the throwable to Crashlytics, the same outcome as the
            // default branch.
            case 18: {
                Throwable throwable = (Throwable) o;
                List<String> endedStatuses = CallsViewModel.endedStatuses;
                FirebaseCrashlytics.getInstance().recordException(throwable);
                break;
            }
            case 19: {
                Throwable throwable = (Throwable) o;
                throwable.printStackTrace();
                break;
            }
            case 20: {
                Throwable throwable = (Throwable) o;
                throwable.getMessage();
                break;
            }
            case 17: {
                Throwable t = (Throwable) o;
                break;
            }
            case 12: {
                Throwable e = (Throwable) o;
                break;
            }
            // Among the shared instances, ids 0, 2, 4, 13, 15, 21 and 22 land here, as does any
            // unlisted id. Each of them must be handed a Throwable.
            default: {
                Throwable error = (Throwable) o;
                FirebaseCrashlytics.getInstance().recordException(error);
                break;
            }
            case 3: {
                ResponseBody response = (ResponseBody) o;
                break;
            }
            case 1: {
                ResponseBody response = (ResponseBody) o;
                break;
            }
            case 5: {
                ResponseBody response = (ResponseBody) o;
                break;
            }
            case 6: {
                ResponseBody value = (ResponseBody) o;
                break;
            }
        }
    }

    /**
     * The cast to List<String> is unchecked, so only a result that is not a List fails here.
     * Elements of the wrong type pass through the cast.
     */
    @Override
    public void onResult(Object result) {
        List<String> urls = (List<String>) result;
        BroadcastReceiver screenReceiver = MainActivity.screenReceiver;
    }

    /**
     * Only ids 7 and 8 have their own test. Every other id treats o as a CallParticipantHolder.
     */
    @Override
    public boolean matches(Object o) {
        switch (id) {
            case 7: {
                ContactItem c = (ContactItem) o;
                // equals is called on getType(), so a ContactItem whose type is null throws here.
                return c.getType().equals("contact_header");
            }
            case 8: {
                CallParticipantHolder holder = (CallParticipantHolder) o;
                return holder.isBlockedUser();
            }
            default: {
                CallParticipantHolder holder3 = (CallParticipantHolder) o;
                // An active, unblocked holder gives true. An active but blocked holder gives
                // false, which is the opposite of what id 8 returns for it.
                return !holder3.isBlockedUser() && holder3.isActive();
            }
        }
    }

    @Override
    public void invoke(Object arg) {
        switch (id) {
            // Case 13 shares the default label, so id 13 and every id other than 4 call
            // onBackPressed on an Activity.
            case 13:
            default: {
                Activity host = (Activity) arg;
                host.onBackPressed();
                return;
            }
            case 4: {
                // Only id 4 treats arg as a SocketConnection.
                SocketConnection connection = (SocketConnection) arg;
                connection.isReady();
                return;
            }
        }
    }
}
