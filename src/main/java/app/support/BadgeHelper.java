package app.support;

import android.content.Context;

/**
 * The unread count on the app's launcher icon and on its shortcut. The launcher that draws them is
 * a device part: this stand-in keeps the last counts set.
 */
public final class BadgeHelper {
    public static int launcherCount, shortcutCount;

    public static void updateLauncherCount(int count, Context context) {
        launcherCount = count;
    }

    public static void updateShortcutCount(int count, Context context) {
        shortcutCount = count;
    }

    public static void setBadgeCount(int count, Context context) {
        updateLauncherCount(count, context);
    }

    public static void setShortcutBadge(int count, Context context) {
        updateShortcutCount(count, context);
    }
}
