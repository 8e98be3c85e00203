// Stands in for SimpleCropView's CropImageView (com.isseiaoki:simplecropview is not served on Central), with the
// renamed members the app uses: J = the Uri to save to, E = crop callback, F = save callback, Q = cropping now,
// G = its executor, q = report an error on the main thread, s = rotate by quarter turns; e_2 = GuideShowMode.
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
    public enum e_2 { SHOW_ALWAYS, SHOW_ON_TOUCH, NOT_SHOW }

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    public Uri J;
    public CropCallback E;
    public SaveCallback F;
    public volatile boolean Q;
    public final ExecutorService G = Executors.newSingleThreadExecutor();
    Bitmap source;
    float initialFrameScale = 1f;
    e_2 guideShowMode = e_2.SHOW_ALWAYS;

    public CropImageView(Context context) { this(context, null); }

    public CropImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setGuideShowMode(e_2 mode) { guideShowMode = mode; }

    public void setInitialFrameScale(float scale) { initialFrameScale = Math.max(0.01f, Math.min(1f, scale)); }

    /** Rotates the image clockwise by quarter turns. */
    public void s(int quarterTurns) {
        if (source == null) return;
        Matrix m = new Matrix();
        m.postRotate(90f * quarterTurns);
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true));
    }

    /** Reports an error to the callback on the main thread. */
    public void q(Callback callback) {
        if (callback != null) MAIN.post(callback::onError);
    }

    /** The image inside the centred crop frame. */
    Bitmap cropped() {
        int w = Math.max(1, Math.round(source.getWidth() * initialFrameScale));
        int h = Math.max(1, Math.round(source.getHeight() * initialFrameScale));
        return Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
    }
}
