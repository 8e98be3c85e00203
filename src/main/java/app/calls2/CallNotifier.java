/*
 * Keeps a map from call id to shown notification id, filled when an incoming-call notification is
 * posted. cancelCallNotification undoes that posting: it cancels the notification, forgets the
 * entry, stops the ring service and ends the session in CallSessionStore.
 */
package app.calls2;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.apps.calls.IncomingCallRingService;

import app.data.UserRepository;
import app.launcher.CallErrorHandler;
import app.calls.CallSessionStore;

import java.util.HashMap;
import java.util.Map;

public class CallNotifier {

    public UserRepository repository;
    public CallErrorHandler settings;
    /**
     * Written by CallNotificationTask and CallNotificationAction, and cleared only in
     * cancelCallNotification.
     */
    public Map<String, Integer> activeNotifications = new HashMap<>();
    public CallSessionStore callHistory;

    public CallNotifier(UserRepository repository, CallErrorHandler settings, CallSessionStore callHistory) {
        this.repository = repository;
        this.settings = settings;
        this.callHistory = callHistory;
    }

    /** Cancels the notification shown for the given call and stops the ring service. */
    public void cancelCallNotification(Context context, String callId) {
        Integer notificationId = activeNotifications.get(callId);
        // An unknown or already cancelled call id returns at once, without stopping the ring
        // service or ending the session.
        if (notificationId == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the manager is missing, the entry stays in the map, so a later call for the same id
        // can still cancel it.
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
            activeNotifications.remove(callId);
            Intent intent = new Intent(context, IncomingCallRingService.class);
            context.stopService(intent);
            callHistory.endCall(callId);
        }
    }
}
