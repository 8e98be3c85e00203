/*
 * Broadcast receiver that, on each broadcast, takes the call manager and call configuration from
 * the application's component. It looks up the active call by the intent's callHash extra and, if
 * one is found, removes its notification and stops the ring service. It then keeps the caller name
 * and avatar extras in fields.
 */
package app.call.incoming;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obrenor.client.NexmoCall;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.calls.IncomingCallRingService;

import app.calls.CallManager;
import app.di2.AppComponent;

public class IncomingCallReceiver extends BroadcastReceiver {

    public CallConfig callNotifier;
    public CallManager callManager;
    public NexmoCall activeCall;

    public String callerName;
    public String callerAvatar;

    @Override
    public void onReceive(Context context, Intent intent) {
        AppComponent component = (AppComponent) ((OscarApplication) context.getApplicationContext()).appComponent;
        callManager = component.callManagerProvider.get();
        callNotifier = component.callConfigProvider.get();

        // When the extra is missing, -1 is used as the lookup key.
        Integer callHash = intent.getIntExtra("callHash", -1);
        activeCall = callManager.activeCalls.get(callHash);
        if (activeCall != null) {
            cancelCallNotification(context);
        }

        callerName = intent.getStringExtra("callerName");
        callerAvatar = intent.getStringExtra("callerAvatar");
    }

    /** Removes the notification of the active call and stops the ringing service. */
    public void cancelCallNotification(Context context) {
        NexmoCall call = activeCall;
        if (call != null) {
            // The notification id is the call object's hashCode, so it must match the id under
            // which the notification was posted.
            int hashCode = call.hashCode();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The ring service is stopped only when the notification manager is available.
            if (notificationManager != null) {
                notificationManager.cancel(hashCode);
                context.stopService(new Intent(context, IncomingCallRingService.class));
            }
        }
    }
}
