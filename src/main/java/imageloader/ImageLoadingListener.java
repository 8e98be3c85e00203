package imageloader;

import android.graphics.Bitmap;
import android.view.View;

import app.image.ErrorWrapper;

/**
 * Callbacks for one image load, identified by image URI and target view.
 */
public interface ImageLoadingListener {
    void onLoadingCancelled(String imageUri, View view);

    void onLoadingComplete(String imageUri, View view, Bitmap bitmap);

    void onLoadingFailed(String imageUri, View view, ErrorWrapper errorWrapper);

    void onLoadingStarted(String imageUri, View view);
}
