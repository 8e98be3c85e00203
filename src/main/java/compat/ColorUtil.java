package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** ContextCompat's colour lookup under the name its callers use. */
public final class ColorUtil {
    /** The lock ContextCompat's resource lookups share. */
    public static final Object LOCK = new Object();

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
