package support;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Files for photos taken with the camera. */
public final class ImageFiles {
    private ImageFiles() {}

    /** A new empty JPEG file in the app's pictures folder, or null when it cannot be made. */
    public static File createImageFile(Context context) {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            return File.createTempFile("JPEG_" + stamp + "_", ".jpg", dir);
        } catch (IOException e) {
            return null;
        }
    }
}
