/*
 * Answers the incoming call that the base receiver holds as activeCall, and does nothing when
 * there is none. On success it opens the call screen for that call and clears the call
 * notification; on failure it shows an error, clears the notification and removes the call from
 * the call manager.
 */
package com.lanlenex.oscar.apps.virtualcalls;

import android.content.Context;
import android.content.Intent;

import com.obrenor.client.NexmoCall;
import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.lanlenex.oscar.activities.PhoneCallActivity;

import app.call.incoming.IncomingCallReceiver;

/**
 * BroadcastReceiver that handles accepting an incoming call
 */
public class AcceptCallReceiver extends IncomingCallReceiver {

  @Override
  public void onReceive(final Context context, Intent intent) {
    super.onReceive(context, intent);
    // Read only after super.onReceive has run.
    final NexmoCall call = this.activeCall;
    if (call == null) {
      return;
    }

    call.answer(new NexmoRequestListener() {
      @Override
      public void onSuccess(Object o) {
        // Show the PhoneCallActivity
        Intent intent = PhoneCallActivity.createCallIntent(context,
                call.hashCode(), callerName, callerAvatar,
                true);
        // The receiver's Context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        cancelCallNotification(context);
      }

      @Override
      public void onError(
        NexmoApiError nexmoApiError) {
        callManager.showCallStartError(context);
        cancelCallNotification(context);
        callManager.removeCall(call);
      }
    });
  }
}
