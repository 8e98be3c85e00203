package app.support;

import android.content.Context;

/** The network checks of NumberUtils under the name its callers use. */
public final class NetworkUtils extends NumberUtils {
    public static boolean isConnected(Context context) {
        return isOnline(context);
    }

    public static void showOfflineMessage(Context context) {
        showNetworkError(context);
    }
}
