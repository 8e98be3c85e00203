/*
 * Broadcast receiver that, on each delivery, fetches a CallSessionStore and a CallNotifier from
 * the application's component and reads the "callResponse" extra into its fields. dismissCall
 * cancels that call's notification and ends its session, but only when a response is held.
 */
package app.calls2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.remote.call.CallResponse;

import app.calls.CallSessionStore;
import app.di2.AppComponent;

public class CallResponseReceiver extends BroadcastReceiver {
    public CallResponse callResponse;
    public CallNotifier notifier;
    public CallSessionStore callHistory;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context must be an OscarApplication, otherwise these casts throw.
        AppComponent component = (AppComponent) ((OscarApplication) context.getApplicationContext()).appComponent;
        callHistory = component.workerProvider.get();
        notifier = component.useCaseProvider.get();

        callResponse = intent.getParcelableExtra("callResponse");

        if (callResponse == null) {
            dismissCall(context);
        }
    }

    public void dismissCall(Context context) {
        if (callResponse != null) {
            notifier.cancelCallNotification(context, callResponse.getCall().getCallId());
            callHistory.endCall(callResponse.getCall().getCallId());
        }
    }
}
