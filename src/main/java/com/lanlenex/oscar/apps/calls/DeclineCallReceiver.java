package com.lanlenex.oscar.apps.calls;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.silvertech.R;

import app.calls2.CallResponseReceiver;
import app.calls2.DeclineCallCallback;
import app.di2.AppComponent;

/** Decline action of the incoming call notification: rejects the call on the server. */
public class DeclineCallReceiver extends CallResponseReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (callResponse == null) return;
        AppComponent component = (AppComponent) ((OscarApplication) context.getApplicationContext()).appComponent;
        component.apiRepositoryProvider.get().rejectCall(callResponse.getCall().getCallId())
                .subscribe(new DeclineCallCallback(this, context, 0), new DeclineCallCallback(this, context, 1));
    }

    /** Runs whether or not the server took the decline: the notification and the ringing go. */
    public void finishDecline(Context context) {
        Toast.makeText(context, R.string.call_declined, Toast.LENGTH_SHORT).show();
        dismissCall(context);
    }
}
