package storage;

import java.io.File;

/** A file named by its folder and its name in that folder (ImageCacheEncoder.copyFile/deleteFile). */
public final class FilePath {
    public final File parent;
    public final String child;

    public FilePath(File parent, String child) {
        this.parent = parent;
        this.child = child;
    }
}
