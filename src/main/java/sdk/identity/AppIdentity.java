/*
 * Produces an app identifier that persists in preferences and is replaced whenever the installed
 * package's last update time differs from the saved one.
 */
package sdk.identity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cardinalcommerce.shared.cs.utils.CCInitProvider;

import java.util.UUID;

import storage.PrefsStore;

public class AppIdentity {
    public final Context context = CCInitProvider.a;
    public String sdkAppId;

    public AppIdentity() {
        PrefsStore prefs = PrefsStore.getInstance(context);
        String appId = prefs.getString("SDKAppID", null);
        long lastUpdate = prefs.getLong(
                "LastUpdatedTime", 0L);

        long packTime = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(
                    context.getPackageName(), 0);
            packTime = pi.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            String.valueOf(11318);
            localNameNotFoundException.getLocalizedMessage();
            throw null;
        }

        // A new random UUID is made when no id is saved, the saved time is 0, or the times differ.
        // Saved T1 with current T2 gives a new id, while matching times keep the old one.
        if (appId == null || lastUpdate == 0 || lastUpdate != packTime) {
            appId = UUID.randomUUID().toString();
            prefs.putString(
                    "SDKAppID", appId);
            prefs.putString(
                    "LastUpdatedTime",
                    Long.toString(packTime));
        }

        // The id is set only after any replacement has been saved.
        sdkAppId = appId;
    }
}
