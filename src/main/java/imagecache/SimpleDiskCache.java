/*
 * Concrete DiskCache that adds nothing, passing the directories and file-name transform straight
 * to the base class.
 */
package imagecache;

import java.io.File;

import util.transform.UrlTransform;

public class SimpleDiskCache extends DiskCache {


    public  SimpleDiskCache(File cacheDir, File reserveCacheDir, UrlTransform fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }
}
