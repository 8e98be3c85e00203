package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.util.Locale;

/** Helpers for preparing a picked or captured image for upload. */
public final class ImageHandler {
    /** The handling mode in use; 0 is the plain decode-and-compress path. */
    public static int mode = 0;

    private ImageHandler() {
    }

    /** The largest power-of-two sample size that keeps the image at least reqWidth x reqHeight. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /** The bitmap turned upright by the EXIF orientation of the file it came from; unchanged when there is none. */
    public static Bitmap fixOrientation(Context context, Uri uri, Bitmap bitmap) {
        String path = uri.getPath();
        if (bitmap == null || path == null) return bitmap;
        int degrees;
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
                default: return bitmap;
            }
        } catch (IOException e) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** A readable size, for example "512 KB". */
    public static String describeSize(long bytes) {
        return bytes < 1024 * 1024 ? String.format(Locale.US, "%d KB", bytes / 1024) : String.format(Locale.US, "%.1f MB", bytes / (1024f * 1024f));
    }
}
