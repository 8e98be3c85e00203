package com.lanlenex.oscar.utils;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.silvertech.R;

import app.support.ValueCallback;

/** The ride screens' dialogs. */
public final class Dialogs {
    private Dialogs() {
    }

    /** Shows the ride's fare (the message formatted with the price); closing the dialog calls onDismiss with no location. */
    public static void showTrackFareDialog(Context context, int titleRes, int messageRes, Double price, ValueCallback<LatLng> onDismiss) {
        new MaterialAlertDialogBuilder(context)
                .setTitle(titleRes)
                .setMessage(context.getString(messageRes, price))
                .setPositiveButton(R.string.ok, null)
                .setOnDismissListener(dialog -> onDismiss.invoke(null))
                .show();
    }
}
