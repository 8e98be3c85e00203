package support;

import android.net.Uri;

import java.io.File;
import java.util.List;

/** Receives the result of picking images: ok, the returned uri, the camera's file, the picked photos. */
public interface ImagesSelectedCallback {
    void onImagesSelected(boolean ok, Uri data, File cameraFile, List photos);
}
