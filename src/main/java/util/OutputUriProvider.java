package util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** Where a cropped photo is saved: a file in the app's cache. */
public final class OutputUriProvider {
    private OutputUriProvider() {
    }

    public static Uri create(Context context) {
        return Uri.fromFile(new File(context.getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
    }
}
