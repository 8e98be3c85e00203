// Stands in for Play services' GoogleApiAvailability (play-services-base needs the Play services app, absent here).
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() { return INSTANCE; }

    /** A dialog telling of the connection error code. */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage(new ConnectionResult(errorCode).toString())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
