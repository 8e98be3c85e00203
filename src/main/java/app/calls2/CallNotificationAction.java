/*
 * Posts an incoming-call notification once a yes or no answer arrives, records its id against the
 * call id in the notifier's map, and starts the ring service. CallNotificationTask.onResult builds
 * it with a ready notification and passes it to checkCall on the error handler, and every value it
 * uses is fixed at construction.
 */
package app.calls2;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lanlenex.oscar.apps.calls.IncomingCallRingService;
import com.lanlenex.oscar.model.remote.call.CallResponse;

import app.support.ValueCallback;

import java.util.Objects;

public final class CallNotificationAction implements ValueCallback {

    public final CallNotifier notifier;
    public final CallResponse callResponse;
    public final int notificationId;
    public final Notification notification;
    public final NotificationManager notificationManager;
    public final Context context;

    @Override
    public final void invoke(Object obj) {
        CallNotifier callNotifier = notifier;
        CallResponse callResponse = this.callResponse;
        int id = notificationId;
        Notification notification = this.notification;
        NotificationManager notificationManager = this.notificationManager;
        Context context = this.context;
        // The answer must be a Boolean. A null makes the unboxing below throw, and false leaves
        // the notification unshown and starts no service.
        Boolean bool = (Boolean) obj;
        Objects.requireNonNull(callNotifier);
        if (bool.booleanValue()) {
            notificationManager.notify(id, notification);
            // Recording the id lets CallNotifier.cancelCallNotification find and cancel this
            // notification later by call id.
            callNotifier.activeNotifications.put(callResponse.getCall().getCallId(), Integer.valueOf(id));
            Intent intent = new Intent(context, IncomingCallRingService.class);
            intent.putExtra("notificationID", id);
            intent.putExtra("notification", notification);
            // From Android O on, startService from the background can be refused, so
            // startForegroundService is used, and the started service must then call
            // startForeground itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }

    public CallNotificationAction(CallNotifier notifier, CallResponse callResponse, int notificationId, Notification notification, NotificationManager notificationManager, Context context) {
        this.notifier = notifier;
        this.callResponse = callResponse;
        this.notificationId = notificationId;
        this.notification = notification;
        this.notificationManager = notificationManager;
        this.context = context;
    }
}
