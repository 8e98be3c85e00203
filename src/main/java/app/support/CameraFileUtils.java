package app.support;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * The file a camera app writes a captured photo to, handed out as a content URI of the app's
 * FileProvider ("<package>.provider"). Null when the file can't be made.
 */
public final class CameraFileUtils {
    private CameraFileUtils() {}

    public static Uri createOutputUri(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        try {
            File file = File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", dir);
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
