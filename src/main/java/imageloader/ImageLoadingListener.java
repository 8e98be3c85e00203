package imageloader;

import android.graphics.Bitmap;
import android.view.View;

import app.image.ErrorWrapper;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Callbacks for one image load, identified by image URI and target view: the image loader's
 * ImageLoadingListener, with the failure handed on as an ErrorWrapper.
 */
public interface ImageLoadingListener extends com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    void onLoadingCancelled(String imageUri, View view);

    void onLoadingComplete(String imageUri, View view, Bitmap bitmap);

    void onLoadingFailed(String imageUri, View view, ErrorWrapper errorWrapper);

    void onLoadingStarted(String imageUri, View view);

    @Override
    default void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        onLoadingFailed(imageUri, view, new ErrorWrapper(failReason.getType().ordinal(), failReason.getCause()));
    }
}
