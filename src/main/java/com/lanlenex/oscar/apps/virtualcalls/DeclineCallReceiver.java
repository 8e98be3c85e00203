/*
 * Hangs up the incoming call the base receiver holds as activeCall, or does nothing when there is
 * none. Success and failure both clear the call notification and remove the call from the call
 * manager; only the toast text differs.
 */
package com.lanlenex.oscar.apps.virtualcalls;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.obrenor.client.NexmoCall;
import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.lanlenex.silvertech.R;

import app.call.incoming.IncomingCallReceiver;

/**
 * Declines an incoming call
 */
public class DeclineCallReceiver extends IncomingCallReceiver {

  @Override
  public void onReceive(final Context context, Intent intent) {
    super.onReceive(context, intent);
    // Read only after super.onReceive has handled the intent.
    final NexmoCall call = this.activeCall;
    if (call == null) {
      return;
    }

    call.hangup(new NexmoRequestListener() {
      @Override
      public void onSuccess(Object o) {
        // Show a Toast to notify the user that the call was declined
        Toast.makeText(context, R.string.call_declined, Toast.LENGTH_SHORT).show();
        cancelCallNotification(context);
        callManager.removeCall(call);
      }

      @Override
      public void onError(NexmoApiError nexmoApiError) {
        Toast.makeText(context, R.string.call_decline_error, Toast.LENGTH_SHORT).show();
        cancelCallNotification(context);
        callManager.removeCall(call);
      }
    });
  }
}
