package app.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** Ties crash reports to the signed-in user, and sorts the links the in-app browser meets. */
public final class UrlUtils {
    // The two link rules below are this reconstruction's reading of BrowserViewModel.shouldOverrideUrl
    // (the first commit has only the calls): the app's own oscar:// (and silverTech://) links are internal; a link
    // whose scheme the WebView cannot load (mailto:, tel:, intent:, market:, ...) is external, and
    // so is any http(s) link when includeWeb is set.
    public static boolean isInternalLink(String url) {
        return url != null && (url.startsWith("oscar://") || url.toLowerCase(java.util.Locale.ROOT).startsWith("silvertech://"));
    }

    public static boolean isExternalLink(String url, boolean includeWeb) {
        if (url == null) {
            return false;
        }
        String scheme = android.net.Uri.parse(url).getScheme();
        if (scheme == null) {
            return false;
        }
        boolean web = scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")
                || scheme.equalsIgnoreCase("about") || scheme.equalsIgnoreCase("data")
                || scheme.equalsIgnoreCase("javascript") || scheme.equalsIgnoreCase("file");
        return includeWeb || !web;
    }

    public static void setCrashUserId(String userId) {
        FirebaseCrashlytics.getInstance().setUserId(userId);
    }
}
