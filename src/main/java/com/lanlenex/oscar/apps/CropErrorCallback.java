package com.lanlenex.oscar.apps;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import f8.b_2;

/**
 * Reports a crop failure to Crashlytics. a() gets no arguments, so only this fixed message is
 * recorded.
 */
public class CropErrorCallback implements b_2 {

    public final CropSaveClickListener clickListener;

    public CropErrorCallback(CropSaveClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void a() {
        int errorCode = CropImageFragment.DEFAULT_ERROR_CODE;
        FirebaseCrashlytics.getInstance().recordException(new Exception("Crop error"));
    }
}
