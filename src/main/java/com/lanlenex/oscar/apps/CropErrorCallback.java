package com.lanlenex.oscar.apps;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.isseiaoki.simplecropview.callback.CropCallback;

/**
 * Reports a crop failure to Crashlytics. onError() gets no arguments, so only this fixed message is
 * recorded.
 */
public class CropErrorCallback implements CropCallback {

    public final CropSaveClickListener clickListener;

    public CropErrorCallback(CropSaveClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void onError() {
        FirebaseCrashlytics.getInstance().recordException(new Exception("Crop error"));
    }
}
