/*
 * Stores one string under a key in SharedPreferences, applied asynchronously to disk.
 */
package app.callbacks2;

import android.content.SharedPreferences;

public final class PreferenceWriter {
    public static void putString2(SharedPreferences sp, String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
