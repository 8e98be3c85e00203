package com.lanlenex.oscar.apps;

import android.net.Uri;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.isseiaoki.simplecropview.callback.SaveCallback;

/**
 * The crop's save callback. A saved crop goes to the account screen (AvatarHolder.avatarUri) and
 * the crop screen closes. A failed save is reported to Crashlytics; its message differs from
 * CropErrorCallback's, so reports can tell the two failures apart.
 */
public class CropSaveErrorCallback implements SaveCallback {

    public final CropSaveClickListener clickListener;

    public CropSaveErrorCallback(CropSaveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(Uri uri) {
        CropImageFragment fragment = clickListener.fragment;
        fragment.cropViewModel.avatarUri.n(uri);
        fragment.navigateBack();
    }

    @Override
    public void onError() {
        FirebaseCrashlytics.getInstance().recordException(new Exception("Crop save error"));
    }
}
