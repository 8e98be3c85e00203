/*
 * One class stands in for many small callbacks, and an int kind chosen at construction selects the
 * branch that each interface method runs. apply reads a single value from a database, statement or
 * model object. test checks contacts, call participants, users or apps. accept handles responses
 * and errors from RxJava streams, and invoke drives a socket connection. Because the class
 * implements several callback interfaces, one instance can be passed wherever any of them is
 * expected. Each branch casts its argument to the type it expects, so passing the wrong object
 * type throws ClassCastException.
 */
package app.callbacks2;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.remote.FavouriteContact;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.call.CallParticipant;
import com.lanlenex.oscar.model.remote.call.GroupCall;

import app.actions.ContactsAdapter;
import app.calls2.CallParticipantHolder;
import app.socket.SocketConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.sqlite.SqliteStatement;
import app.support.ItemPredicate;
import app.support.Matcher2;
import app.support.ValueCallback;
import app.executor.ExecutorHolder;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

/**
 * Instances hold no state beyond kind, so the shared constants below can be reused from any
 * thread.
 */
public final class MultiplexedCallback implements ItemPredicate, ValueCallback, Matcher2, ExecutorHolder.ResultCallback, Consumer {
    public static final MultiplexedCallback CASE_0 = new MultiplexedCallback(0);
    public static final MultiplexedCallback CASE_27 = new MultiplexedCallback(27);
    public static final MultiplexedCallback CASE_26 = new MultiplexedCallback(26);
    public static final MultiplexedCallback CASE_25 = new MultiplexedCallback(25);
    public static final MultiplexedCallback CASE_24 = new MultiplexedCallback(24);
    public static final MultiplexedCallback CASE_23 = new MultiplexedCallback(23);
    public static final MultiplexedCallback CASE_22 = new MultiplexedCallback(22);
    public static final MultiplexedCallback CASE_21 = new MultiplexedCallback(21);
    public static final MultiplexedCallback CASE_20 = new MultiplexedCallback(20);
    public static final MultiplexedCallback CASE_19 = new MultiplexedCallback(19);
    public static final MultiplexedCallback CASE_18 = new MultiplexedCallback(18);
    public static final MultiplexedCallback CASE_16 = new MultiplexedCallback(16);
    public static final MultiplexedCallback CASE_15 = new MultiplexedCallback(15);
    public static final MultiplexedCallback CASE_14 = new MultiplexedCallback(14);
    public static final MultiplexedCallback CASE_13 = new MultiplexedCallback(13);
    public static final MultiplexedCallback CASE_12 = new MultiplexedCallback(12);
    public static final MultiplexedCallback CASE_11 = new MultiplexedCallback(11);
    public static final MultiplexedCallback CASE_10 = new MultiplexedCallback(10);
    public static final MultiplexedCallback CASE_9 = new MultiplexedCallback(9);
    public static final MultiplexedCallback CASE_8 = new MultiplexedCallback(8);
    public static final MultiplexedCallback CASE_7 = new MultiplexedCallback(7);
    public static final MultiplexedCallback CASE_6 = new MultiplexedCallback(6);
    public static final MultiplexedCallback CASE_5 = new MultiplexedCallback(5);
    public static final MultiplexedCallback CASE_4 = new MultiplexedCallback(4);
    public static final MultiplexedCallback CASE_3 = new MultiplexedCallback(3);
    public static final MultiplexedCallback CASE_2 = new MultiplexedCallback(2);
    public static final MultiplexedCallback CASE_1 = new MultiplexedCallback(1);
    /**
     * Selects the branch in apply, test, accept and invoke. A kind with no case of its own in a
     * given method falls through to that method's default branch, and onResult ignores kind
     * entirely.
     */
    public final int kind;

    public MultiplexedCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Results are boxed: kind 0 yields a Boolean and kind 1 an Integer row count. The other kinds
     * return whatever the model getter returns.
     */
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return ((SupportSQLiteDatabase) obj).isReadOnly();
            case 1:
                return ((SqliteStatement) obj).executeUpdateDelete();
            case 2:
                return ((CallParticipant) obj).getUserID();
            case 8:
                return ((GroupParticipant) obj).getUser();
            case 15:
                return ((GroupCall) obj).getCallId();
            case 22:
                // Kinds 2 and 22 behave the same, both reading the user id of a CallParticipant.
                return ((CallParticipant) obj).getUserID();
            default:
                // Every kind other than 0, 1, 2, 8, 15 and 22 lands here and expects a
                // FavouriteContact.
                return ((FavouriteContact) obj).getUserID();
        }
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 4:
                return ((ContactItem) obj).isOperator();
            case 5:
                ContactItem contactItem = (ContactItem) obj;
                return ContactsAdapter.isAddContactId(contactItem.getId());
            case 9:
                CallParticipantHolder holder = (CallParticipantHolder) obj;
                // True only for an unblocked, active participant that has video views. For
                // example, an active, unblocked holder with no video views gives false.
                return (holder.isBlockedUser() || !holder.hasVideoViews() || !holder.isActive()) ? false : true;
            case 12:
                return "phone".equals(((GroupParticipant) obj).getType());
            case 16:
                FullUser fullUser = (FullUser) obj;
                // True when usage info is missing, battery is below 30, or user status is 0. For
                // example, battery 25.0 gives true, while battery 30.0 with status 1 gives false.
                return (fullUser.getUsageInfo() != null && !(fullUser.getUsageInfo().getBattery() < 30.0d) && fullUser.getUserStatus() != 0) ? false : true;
            default:
                // Covers all kinds except 4, 5, 9, 12 and 16, and is true when the app's data is
                // not available.
                return !((UserApp) obj).getAppData().isAvailable();
        }
    }

    @Override
    public final void accept(Object obj) {
        // Most kinds only cast the argument, and the cast still throws if the wrong type arrives.
        // Kinds 13 and 17 print the stack trace, and the default branch expects a
        // ResponseBody.
        switch (kind) {
            case 10:
                Response response = (Response) obj;
                return;
            case 11:
                Response response2 = (Response) obj;
                // Kind 11 reads the error message only when the response reports failure. A
                // successful response returns at once.
                if (!response2.isSuccess()) {
                    response2.getError_message();
                    return;
                }
                return;
            case 13:
                ((Throwable) obj).printStackTrace();
                return;
            case 14:
                Throwable th = (Throwable) obj;
                return;
            case 17:
                ((Throwable) obj).printStackTrace();
                return;
            case 18:
                Throwable th2 = (Throwable) obj;
                return;
            case 19:
                Response response3 = (Response) obj;
                return;
            case 20:
                ResponseBody subscriptionResponse = (ResponseBody) obj;
                return;
            default:
                ResponseBody subscriptionResponse2 = (ResponseBody) obj;
                // Objects.toString turns a null body into "null" instead of throwing, and casting
                // null also succeeds, so this branch accepts null.
                Objects.toString(subscriptionResponse2);
                return;
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 3 asks the connection for status 1. Kinds 23 and every unlisted kind connect, and
        // kind 7 only casts its argument to Boolean.
        switch (kind) {
            case 3:
                SocketConnection connection = (SocketConnection) obj;
                connection.requestStatus(1);
                return;
            case 7:
                Boolean bool = (Boolean) obj;
                return;
            case 23:
                ((SocketConnection) obj).connect();
                return;
            default:
                ((SocketConnection) obj).connect();
                return;
        }
    }

    @Override // app.executor.ExecutorHolder.ResultCallback
    public final void onResult(Object obj) {
        // Whatever the kind, the argument is only cast to List, so a non-List result throws
        // ClassCastException and null passes.
        List list = (List) obj;
    }
}
