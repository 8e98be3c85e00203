/*
 * Contract for an image cache keyed by URL that stores from a stream with a copy callback or from
 * a bitmap, each returning a boolean, and returns the cached File.
 */
package image.cache;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.imaging.StreamCopier;

public interface ImageCache {

    boolean putStream(String url, InputStream stream, StreamCopier.CopyCallback callback) throws IOException;

    boolean putBitmap(String url, Bitmap bitmap) throws IOException;

    File get(String url);
}
