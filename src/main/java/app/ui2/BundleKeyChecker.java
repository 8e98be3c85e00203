/*
 * Sets the bundle's class loader to the given class's, then reports whether the key exists.
 */
package app.ui2;

import android.os.Bundle;

public final class BundleKeyChecker {
    public static boolean hasBundleKey(Class<?> cls, Bundle bundle, String key) {
        bundle.setClassLoader(cls.getClassLoader());
        return bundle.containsKey(key);
    }
}
