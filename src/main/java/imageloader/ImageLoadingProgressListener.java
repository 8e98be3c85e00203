package imageloader;

import android.view.View;

/** Progress of one image download: the image loader's ImageLoadingProgressListener. */
public interface ImageLoadingProgressListener extends com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener {
    void onProgressChanged(String imageUri, View view, int current, int total);
}
