/*
 * Another multi-purpose callback in which an int kind picks the branch run by test and accept.
 * test filters contact items, call participants and user apps by id, type or state. accept reports
 * errors and consumes responses from RxJava streams. invoke ignores kind and always asks a socket
 * connection for status 2. Each branch casts its argument, so an object of the wrong type throws
 * ClassCastException.
 */
package app.callbacks2;

import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.silvertech.R;

import app.socket.SocketConnection;
import app.core.AppContext;
import app.data.ChatMessageSync;
import app.calls2.CallParticipantHolder;
import app.assistant2.AssistantController;
import app.support.ItemPredicate;
import app.support.Matcher2;
import app.support.ValueCallback;
import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

/**
 * The constants are stateless apart from kind, so one shared instance per kind is enough.
 */
public final class ResultHandler implements ValueCallback, Matcher2, Consumer, ItemPredicate {
    public static final ResultHandler CASE_0 = new ResultHandler(0);
    public static final ResultHandler CASE_23 = new ResultHandler(23);
    public static final ResultHandler CASE_22 = new ResultHandler(22);
    public static final ResultHandler CASE_21 = new ResultHandler(21);
    public static final ResultHandler CASE_20 = new ResultHandler(20);
    public static final ResultHandler CASE_19 = new ResultHandler(19);
    public static final ResultHandler CASE_18 = new ResultHandler(18);
    public static final ResultHandler CASE_17 = new ResultHandler(17);
    public static final ResultHandler CASE_16 = new ResultHandler(16);
    public static final ResultHandler CASE_13 = new ResultHandler(13);
    public static final ResultHandler CASE_12 = new ResultHandler(12);
    public static final ResultHandler CASE_11 = new ResultHandler(11);
    public static final ResultHandler CASE_10 = new ResultHandler(10);
    public static final ResultHandler CASE_9 = new ResultHandler(9);
    public static final ResultHandler CASE_7 = new ResultHandler(7);
    public static final ResultHandler CASE_6 = new ResultHandler(6);
    public static final ResultHandler CASE_5 = new ResultHandler(5);
    public static final ResultHandler CASE_4 = new ResultHandler(4);
    public static final ResultHandler CASE_3 = new ResultHandler(3);
    public static final ResultHandler CASE_2 = new ResultHandler(2);
    public static final ResultHandler CASE_1 = new ResultHandler(1);
    /**
     * Kinds with no case in test or accept use that method's default branch.
     */
    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 3:
                ContactItem contactItem = (ContactItem) obj;
                // True unless the id is "add_contact" or "general_operator_id". Because the
                // literals call equals, a null id gives true rather than throwing.
                return ("add_contact".equals(contactItem.getId()) || "general_operator_id".equals(contactItem.getId())) ? false : true;
            case 4:
                return ((ContactItem) obj).isOperator();
            case 6:
                ContactItem contactItem2 = (ContactItem) obj;
                // Calls equals on the item's type, so a contact whose type is null throws
                // NullPointerException here.
                return contactItem2.getType().equals("oscar_header");
            case 9:
                CallParticipantHolder holder = (CallParticipantHolder) obj;
                // True only for an unblocked, active participant whose showSpeakingBorder flag is
                // set. For example, an active, unblocked holder with the flag cleared gives false.
                return (holder.isBlockedUser() || !holder.showSpeakingBorder || !holder.isActive()) ? false : true;
            default:
                UserApp userApp = (UserApp) obj;
                // Covers kinds 0–2, 5, 7 and 10 onward in test. It is true unless the app id is
                // "empty_app_placeholder" or "appstore", and calling equals on the id means a null
                // id throws.
                return (userApp.getId().equals("empty_app_placeholder") || userApp.getId().equals("appstore")) ? false : true;
        }
    }

    @Override
    public final void accept(Object obj) {
        // Kind 5 prints the error, records it and shows a toast. Kinds 10, 17, 18 and 22 only
        // record it to Crashlytics, and kinds 7, 13, 15, 16, 19, 20 and 21 only cast their
        // argument.
        switch (this.kind) {
            case 5:
                Throwable th = (Throwable) obj;
                th.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(th);
                // Toast needs a thread with a Looper, such as the main thread.
                Toast.makeText(AppContext.context, R.string.error_loading_data, Toast.LENGTH_SHORT).show();
                return;
            case 7:
                ResponseBody subscriptionResponse = (ResponseBody) obj;
                AssistantController assistantController = AssistantController.instance;
                return;
            case 10:
                Throwable th2 = (Throwable) obj;
                FirebaseCrashlytics.getInstance().recordException(th2);
                return;
            case 11:
                ((Throwable) obj).printStackTrace();
                return;
            case 13:
                ResponseBody subscriptionResponse2 = (ResponseBody) obj;
                return;
            case 15:
                ResponseBody subscriptionResponse3 = (ResponseBody) obj;
                return;
            case 16:
                Throwable th3 = (Throwable) obj;
                return;
            case 17:
                Throwable th4 = (Throwable) obj;
                FirebaseCrashlytics.getInstance().recordException(th4);
                return;
            case 18:
                Throwable th5 = (Throwable) obj;
                FirebaseCrashlytics.getInstance().recordException(th5);
                return;
            case 19:
                Throwable th6 = (Throwable) obj;
                return;
            case 20:
                Response response = (Response) obj;
                return;
            case 21:
                Throwable th7 = (Throwable) obj;
                return;
            case 22:
                Throwable th8 = (Throwable) obj;
                FirebaseCrashlytics.getInstance().recordException(th8);
                return;
            // Every kind not listed above, including 11's behaviour, just prints the stack trace
            // of a Throwable argument.
            default:
                ((Throwable) obj).printStackTrace();
                return;
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Runs the same way for every kind, so any instance passed as a ValueCallback requests
        // status 2.
        SocketConnection socketConnection = (SocketConnection) obj;
        socketConnection.requestStatus(2);
    }
}
