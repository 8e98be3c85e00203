package imageloader;

import android.view.View;

public interface ImageLoadingProgressListener {
    /**
     * Reports progress as current out of total for one image.
     */
    void onProgressChanged(String imageUri, View view, int current, int total);
}
