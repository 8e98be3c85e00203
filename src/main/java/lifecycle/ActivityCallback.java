package lifecycle;

import android.app.Activity;

/** Told of an activity (ImageCacheEncoder's onActivity). */
public interface ActivityCallback {
    void onActivity(Activity activity);
}
