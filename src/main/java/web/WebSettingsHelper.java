package web;

import android.webkit.WebSettings;

/** The settings the app's web views share: scripts and storage on, pages fitted to the view, zoom by gesture. */
public final class WebSettingsHelper {
    private WebSettingsHelper() {
    }

    public static void apply(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }
}
