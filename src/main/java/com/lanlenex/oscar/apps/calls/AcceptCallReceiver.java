package com.lanlenex.oscar.apps.calls;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.silvertech.R;

import app.calls2.AcceptCallResultHandler;
import app.calls2.CallResponseReceiver;
import app.di2.AppComponent;

/**
 * Accept action of the incoming call notification: accepts the call on the server; the result
 * handler then opens the call screen.
 */
public class AcceptCallReceiver extends CallResponseReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (callResponse == null) return;
        AppComponent component = (AppComponent) ((OscarApplication) context.getApplicationContext()).appComponent;
        component.apiRepositoryProvider.get().acceptCall(callResponse.getCall().getCallId())
                .subscribe(new AcceptCallResultHandler(this, context, 0), new AcceptCallResultHandler(this, context, 1));
    }

    /** The call screen is open: the notification and the ringing go. */
    public void onCallAccepted(Context context) {
        dismissCall(context);
    }

    /** The call could not be accepted; error is null when the server refused it. */
    public void showCallError(Context context, Throwable error) {
        if (error != null) FirebaseCrashlytics.getInstance().recordException(error);
        Toast.makeText(context, R.string.call_start_error, Toast.LENGTH_SHORT).show();
        dismissCall(context);
    }
}
