package common;

import android.content.Context;
import android.provider.Settings;

/** The device's screen brightness as a fraction (0 to 1). */
public final class BrightnessHelper {
    private BrightnessHelper() {
    }

    public static double getBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / 255.0;
    }
}
