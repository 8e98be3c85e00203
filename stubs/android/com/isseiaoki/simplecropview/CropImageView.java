// Stands in for SimpleCropView's CropImageView (com.isseiaoki:simplecropview is not served on Central), with the
// members the app uses under the library's names (the app does startCrop's work itself, so it sets the library's own
// fields mSaveUri, mCropCallback, mSaveCallback and mIsCropping, submits to mExecutor and calls postErrorOnMainThread).
// The crop frame is the centred square-ish frame of the initial frame scale; there is no frame dragging.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.Callback;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CropImageView extends ImageView {
    public enum ShowMode { SHOW_ALWAYS, SHOW_ON_TOUCH, NOT_SHOW }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270), ROTATE_M90D(-90), ROTATE_M180D(-180), ROTATE_M270D(-270);

        private final int value;

        RotateDegrees(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    public Uri mSaveUri;
    public CropCallback mCropCallback;
    public SaveCallback mSaveCallback;
    public volatile boolean mIsCropping;
    public final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    Bitmap source;
    float initialFrameScale = 1f;
    ShowMode guideShowMode = ShowMode.SHOW_ALWAYS;

    public CropImageView(Context context) { this(context, null); }

    public CropImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setGuideShowMode(ShowMode mode) { guideShowMode = mode; }

    public void setInitialFrameScale(float scale) { initialFrameScale = Math.max(0.01f, Math.min(1f, scale)); }

    /** Rotates the image (clockwise for positive degrees). */
    public void rotateImage(RotateDegrees degrees) {
        if (source == null) return;
        Matrix m = new Matrix();
        m.postRotate(degrees.getValue());
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true));
    }

    /** Reports an error to the callback on the main thread. */
    public void postErrorOnMainThread(Callback callback) {
        if (callback != null) MAIN.post(callback::onError);
    }

    /** The image inside the centred crop frame. */
    Bitmap cropped() {
        int w = Math.max(1, Math.round(source.getWidth() * initialFrameScale));
        int h = Math.max(1, Math.round(source.getHeight() * initialFrameScale));
        return Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
    }
}
