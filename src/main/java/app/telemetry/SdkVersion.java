/*
 * Lazily creates one shared instance whose userAgent is formatted once from fixed numbers.
 * getInstance is synchronized so that concurrent first calls do not race.
 */
package app.telemetry;

import java.util.Locale;

public final class SdkVersion {
    public String userAgent;
    public static SdkVersion instance;

    public SdkVersion() {
        this.userAgent = String.format(Locale.getDefault(), "Flurry_Android_%d_%d.%d.%d%s%s", 320, 12, 9, 0, "", "");
    }

    public static synchronized SdkVersion getInstance() {
        if (SdkVersion.instance == null) {
            SdkVersion.instance = new SdkVersion();
        }
        return SdkVersion.instance;
    }
}
