package com.lanlenex.oscar.apps;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import f8.d_2;

/**
 * Reports a failed save to Crashlytics. Its message differs from CropErrorCallback's, so reports
 * can tell the two failures apart.
 */
public class CropSaveErrorCallback implements d_2 {

    public final CropSaveClickListener clickListener;

    public CropSaveErrorCallback(CropSaveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void a() {
        int errorCode = CropImageFragment.DEFAULT_ERROR_CODE;
        FirebaseCrashlytics.getInstance().recordException(new Exception("Crop save error"));
    }
}
