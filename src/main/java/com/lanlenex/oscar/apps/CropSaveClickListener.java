/*
 * Starts cropping and saving the image in CropImageFragment when done is tapped. It sets the
 * output uri and both callbacks straight on the CropImageView, then submits the work to the view's
 * executor.
 */
package com.lanlenex.oscar.apps;

import android.net.Uri;
import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;

import util.OutputUriProvider;

public class CropSaveClickListener implements View.OnClickListener {

    public final CropImageFragment fragment;

    public CropSaveClickListener(CropImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A new output uri is made on each click.
        Uri outputUri = OutputUriProvider.create(fragment.getActivity());
        CropImageView cropImageView = fragment.cropImageView;
        CropErrorCallback cropCallback = new CropErrorCallback(this);
        CropSaveErrorCallback saveCallback = new CropSaveErrorCallback(this);
        // These are set before the branch below, so even a click made while cropping is running
        // replaces the view's stored uri and callbacks.
        cropImageView.mSaveUri = outputUri;
        cropImageView.mCropCallback = cropCallback;
        cropImageView.mSaveCallback = saveCallback;
        // mIsCropping is set before submitting, so a click that comes while it is true passes the
        // callbacks to postErrorOnMainThread and does not submit again.
        if (cropImageView.mIsCropping) {
            cropImageView.postErrorOnMainThread(cropCallback);
            cropImageView.postErrorOnMainThread(cropImageView.mSaveCallback);
        } else {
            cropImageView.mIsCropping = true;
            cropImageView.mExecutor.submit(new com.isseiaoki.simplecropview.a_2(cropImageView));
        }
    }
}
