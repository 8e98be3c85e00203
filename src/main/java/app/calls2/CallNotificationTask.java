/*
 * One class serves three unrelated callbacks, and the constructor picks which one. The four
 * generic fields hold different types per role, and each interface method casts them back. The
 * CallNotifier constructor feeds onResult, which builds and shows the incoming-call notification.
 * The NavigationHandler constructor feeds invoke, which forwards to navigate. The ResultParams
 * constructor feeds subscribe, which runs a task through an observable or on the disk executor.
 * Calling the method of a role the object was not built for throws ClassCastException at its first
 * cast.
 */
package app.calls2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.navigation.NavController;

import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.calls.AcceptCallReceiver;
import com.lanlenex.oscar.apps.calls.DeclineCallReceiver;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.silvertech.R;

import app.callbacks.ResultDispatcher;
import app.executor.ExecutorHolder;
import app.launcher.NavigationHandler;
import app.support.ErrorAndCompleteHandler;
import app.support.ResultParams;
import app.support.UiHelper;
import app.support.ValueCallback;
import app.opentok.tasks.DispatchTask;

import java.util.Objects;

public final class CallNotificationTask implements ExecutorHolder.ResultCallback, io.reactivex.CompletableOnSubscribe, ValueCallback {

    /**
     * What these fields hold depends on the constructor. The owner is the CallNotifier,
     * NavigationHandler or ResultParams; context is a Context or an Observable; payload is a
     * CallResponse, NavController or Runnable; and flag is isGroupCall, isMain or useObservable.
     */
    public final Object owner;
    public final Object context;
    public final Object payload;
    public final boolean flag;

    @Override
    public void subscribe(io.reactivex.CompletableEmitter callback) {
        ResultParams params = (ResultParams) owner;
        boolean cond = flag;
        io.reactivex.Observable observable = (io.reactivex.Observable) context;
        Runnable task = (Runnable) payload;
        Objects.requireNonNull(params);
        // The observable path needs both the flag and a non-null observable. Otherwise the
        // runnable is wrapped in a DispatchTask with the completable emitter and run on the
        // source's disk executor.
        if (cond && observable != null) {
            observable.subscribe(new ResultDispatcher(params, task, callback), new ErrorAndCompleteHandler(callback, 0));
        } else {
            ExecutorHolder holder = params.source;
            DispatchTask dispatchTask = new DispatchTask(task, callback);
            holder.diskExecutor.execute(dispatchTask);
        }
    }

    @Override
    public void onResult(Object obj) {
        CallNotifier callNotifier = (CallNotifier) owner;
        Context context = (Context) this.context;
        CallResponse callResponse = (CallResponse) payload;
        boolean isGroupCall = flag;
        FullUser originalUser = (FullUser) obj;
        Objects.requireNonNull(callNotifier);
        // A null result is replaced by the repository's operator user, whose full name then
        // becomes the content text.
        FullUser user = originalUser == null ? callNotifier.repository.createOperatorUser() : originalUser;

        // The call id's hash is the notification id, so a second notification for the same call id
        // replaces the first rather than adding another.
        int uniqueId = callResponse.getCall().getCallId().hashCode();
        // The two activity intents differ only in extras, which PendingIntent matching ignores, so
        // request codes 0 and 1 keep them apart. FLAG_CANCEL_CURRENT drops any earlier pending
        // intent of the same identity, so the current call's extras are the ones delivered.
        PendingIntent openCallIntent = PendingIntent.getActivity(context, 0, MainActivity.createCallIntent(context, callResponse, isGroupCall, false, false), PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent openCallIntentFullScreen = PendingIntent.getActivity(context, 1, MainActivity.createCallIntent(context, callResponse, isGroupCall, true, false), PendingIntent.FLAG_CANCEL_CURRENT);
        Intent intent = new Intent(context, DeclineCallReceiver.class);
        intent.putExtra("callResponse", callResponse);
        // Decline and accept both use request code 0, but they target different receiver classes,
        // so they stay separate pending intents.
        PendingIntent declinePendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Intent intent2 = new Intent(context, AcceptCallReceiver.class);
        intent2.putExtra("callResponse", callResponse);
        PendingIntent acceptPendingIntent = PendingIntent.getBroadcast(context, 0, intent2, PendingIntent.FLAG_CANCEL_CURRENT);

        // Priority 2 is the maximum priority and "call" is the call category. Ongoing keeps the
        // notification from being swiped away, and the full-screen intent lets the system launch
        // the activity directly instead of only showing the notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Oscar_call_notification")
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(context.getString(R.string.incoming_call))
                .setContentText(user.getFullName())
                .setPriority(2)
                .setCategory("call")
                .setOngoing(true)
                .addAction(R.drawable.ic_phone_white_48dp, context.getString(R.string.accept), acceptPendingIntent)
                .addAction(R.drawable.ic_call_end_white_48dp, context.getString(R.string.decline), declinePendingIntent)
                .setContentIntent(openCallIntent)
                .setFullScreenIntent(openCallIntentFullScreen, true);
        Notification notification = builder.build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a notification manager, nothing is shown or recorded.
        if (notificationManager != null) {
            // When the screen is on and unlocked, showing is deferred to checkCall, and
            // CallNotificationAction posts the notification and starts the ring service only on a
            // true answer. When the screen is off or locked, the notification is posted at once,
            // and no ring service is started here.
            if (UiHelper.isScreenOn(context) && !UiHelper.isKeyguardLocked(context)) {
                callNotifier.settings.checkCall(callResponse.getCall().getCallId(), new CallNotificationAction(callNotifier, callResponse, uniqueId, notification, notificationManager, context));
            } else {
                notificationManager.notify(uniqueId, notification);
                callNotifier.activeNotifications.put(callResponse.getCall().getCallId(), uniqueId);
            }
        }
    }

    @Override
    public void invoke(Object obj) {
        NavigationHandler navigationHandler = (NavigationHandler) owner;
        Context context = (Context) this.context;
        NavController navController = (NavController) payload;
        boolean isMain = flag;
        String message = (String) obj;
        navigationHandler.navigate(context, navController, message, isMain);
    }

    public CallNotificationTask(NavigationHandler navigationHandler, Context context, NavController navController, boolean isMain) {
        owner = navigationHandler;
        this.context = context;
        payload = navController;
        flag = isMain;
    }

    public CallNotificationTask(CallNotifier callNotifier, Context context, CallResponse callResponse, boolean isGroupCall) {
        owner = callNotifier;
        this.context = context;
        payload = callResponse;
        flag = isGroupCall;
    }

    public CallNotificationTask(ResultParams resultParams, boolean useObservable, io.reactivex.Observable observable, Runnable runnable) {
        owner = resultParams;
        flag = useObservable;
        this.context = observable;
        payload = runnable;
    }
}
