// Stands in for Play Core's AppUpdateInfo (Play Core is not served on Central).
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    /** UpdateAvailability values. */
    public static final int UNKNOWN = 0, UPDATE_NOT_AVAILABLE = 1, UPDATE_AVAILABLE = 2;
    private final String packageName;
    private final int availableVersionCode;
    private final int updateAvailability;

    AppUpdateInfo(String packageName, int availableVersionCode, int updateAvailability) {
        this.packageName = packageName;
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
    }

    public String packageName() { return packageName; }

    public int availableVersionCode() { return availableVersionCode; }

    public int updateAvailability() { return updateAvailability; }

    /** Flexible (0) and immediate (1) updates are allowed only when an update is available. */
    public boolean isUpdateTypeAllowed(int appUpdateType) { return updateAvailability == UPDATE_AVAILABLE; }
}
