/*
 * Stores cached images as files named by transforming their identifier. Each file is written to a
 * .tmp sibling first and renamed into place only when the write succeeds, so a failed write leaves
 * no partial file under the final name. getFile places files in cacheDir, creating it on demand,
 * and falls back to reserveCacheDir when cacheDir cannot be created. Bitmaps are compressed with
 * compressFormat, PNG by default.
 */
package imagecache;

import android.graphics.Bitmap;

import app.imaging.StreamCopier;
import image.cache.ImageCache;
import util.transform.UrlTransform;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class DiskCache implements ImageCache {


    public static final Bitmap.CompressFormat DEFAULT_FORMAT = Bitmap.CompressFormat.PNG;

    public Bitmap.CompressFormat compressFormat = DEFAULT_FORMAT;

    public final File cacheDir;
    public final File reserveCacheDir;
    public final UrlTransform fileNameGenerator;

    /**
     * cacheDir and fileNameGenerator are required and rejected with IllegalArgumentException when
     * null; reserveCacheDir may be null.
     */
    public
    DiskCache(File cacheDir, File reserveCacheDir, UrlTransform fileNameGenerator) {
        if (cacheDir == null) {
            throw new IllegalArgumentException("cacheDir argument must be not null");
        }


        if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        }
        this.cacheDir = cacheDir;
        this.reserveCacheDir = reserveCacheDir;

        this.fileNameGenerator = fileNameGenerator;
    }


    @Override
    public boolean putStream(String identifier, InputStream is, StreamCopier.CopyCallback callback)
            throws IOException {
        // Copies with a 32768-byte buffer; returns false when the copy reports failure or the
        // rename fails, and an exception from the copy propagates after the temp file is deleted.
        File file = getFile(identifier);
        File tmpFile = new File(file.getAbsolutePath() + ".tmp");
        boolean loaded = false;
        try {
            BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), 32768);
            try {
                loaded = StreamCopier.copy(is, os, callback, 32768);
            } finally {
                try {
                    // Close failures are ignored; only the copy's outcome and the rename decide
                    // success.
                    os.close();
                } catch (Exception e) {
                }
            }
        } finally {
            if (loaded && !tmpFile.renameTo(file)) {
                loaded = false;
            }
            if (!loaded) {
                tmpFile.delete();
            }
        }
        return loaded;
    }

    @Override
    public boolean putBitmap(String identifier, Bitmap bitmap) throws IOException {
        File file = getFile(identifier);
        File tmpFile = new File(file.getAbsolutePath() + ".tmp");
        BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), 32768);
        boolean savedSuccessfully;
        try {
            // On any throw the stream is closed, the temp file deleted and the error rethrown,
            // leaving the bitmap unrecycled.
            savedSuccessfully = bitmap.compress(compressFormat, 100, os);
        } catch (Throwable e) {
            try {
                os.close();
            } catch (Exception e1) {
            }

            tmpFile.delete();
            throw e;
        }
        try {
            // A failed close counts as a failed save, since buffered bytes may not have reached
            // the file.
            os.close();
        } catch (Exception e) {
            savedSuccessfully = false;
        }
        if (savedSuccessfully && !tmpFile.renameTo(file)) {
            savedSuccessfully = false;
        }
        if (!savedSuccessfully) {
            tmpFile.delete();
        }
        // Every returning path recycles the bitmap, so callers must not use it afterwards.
        bitmap.recycle();
        return savedSuccessfully;
    }

    /**
     * If cacheDir is missing and cannot be created, reserveCacheDir is used when it exists or can
     * be made; otherwise the file still points into cacheDir. Only directories may be created; the
     * returned file need not exist.
     */
    public File getFile(String identifier) {
        String sanitizedKey = fileNameGenerator.transform(identifier);
        File dir = cacheDir;
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            if (reserveCacheDir != null && (reserveCacheDir.exists() || reserveCacheDir.mkdirs())) {
                dir = reserveCacheDir;
            }
        }
        return new File(dir, sanitizedKey);
    }

    @Override
    public File get(String identifier) {
        return getFile(identifier);
    }

}
