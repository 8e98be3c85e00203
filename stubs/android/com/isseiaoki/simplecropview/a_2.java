// Stands in for SimpleCropView's crop-and-save task, the unnamed Runnable of CropImageView.startCrop (here under its
// renamed name): crops the image, saves it as JPEG to the view's mSaveUri and tells the callbacks; any failure goes to both callbacks' onError().
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.net.Uri;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.OutputStream;

public class a_2 implements Runnable {
    private final CropImageView view;

    public a_2(CropImageView view) { this.view = view; }

    @Override
    public void run() {
        try {
            if (view.source == null) throw new IllegalStateException("no image to crop");
            Bitmap cropped = view.cropped();
            CropCallback crop = view.mCropCallback;
            if (crop != null) CropImageView.MAIN.post(() -> crop.onSuccess(cropped));
            Uri uri = view.mSaveUri;
            if (uri == null) throw new IllegalStateException("no Uri to save to");
            try (OutputStream out = view.getContext().getContentResolver().openOutputStream(uri)) {
                if (out == null || !cropped.compress(Bitmap.CompressFormat.JPEG, 100, out)) throw new IllegalStateException("cannot save to " + uri);
            }
            SaveCallback save = view.mSaveCallback;
            if (save != null) CropImageView.MAIN.post(() -> save.onSuccess(uri));
        } catch (Exception e) {
            view.postErrorOnMainThread(view.mCropCallback);
            view.postErrorOnMainThread(view.mSaveCallback);
        } finally {
            view.mIsCropping = false;
        }
    }
}
