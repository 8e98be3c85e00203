/*
 * Writes one boolean under a key in the given SharedPreferences, using apply so the change lands
 * in memory at once and reaches disk asynchronously.
 */
package app.callbacks2;

import android.content.SharedPreferences;

public final class BooleanPreferenceWriter {
    public static void putBoolean2(SharedPreferences sp, String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
