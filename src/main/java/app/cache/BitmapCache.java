/*
 * Contract for a string-keyed bitmap store with insert, lookup, key listing and eviction.
 */
package app.cache;

import android.graphics.Bitmap;

import java.util.Collection;

public interface BitmapCache {

    boolean put(String key, Bitmap value);

    Bitmap get(String key);

    Collection<String> keys();

    Bitmap evict(String key);

}
