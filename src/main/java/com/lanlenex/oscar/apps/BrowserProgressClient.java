/*
 * Forwards WebView load progress to the owning browser's progress bar, hiding the bar at 100 and
 * then copying the page URL into the URL bar unless the home page is showing or the user is
 * editing the address.
 */
package com.lanlenex.oscar.apps;

import android.view.View;
import android.webkit.WebView;

public class BrowserProgressClient extends BrowserFragment.FullscreenChromeClient {

    public final BrowserFragment owner;

    public BrowserProgressClient(BrowserFragment browser) {
        // The superclass is an inner class of BrowserFragment, so its constructor needs the
        // browser as its enclosing instance.
        browser.super();
        this.owner = browser;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        owner.progressBar.setProgress(newProgress);

        if (newProgress == 100) {
            owner.progressBar.setVisibility(View.INVISIBLE);

            BrowserFragment browser = owner;

            if (!browser.showingHome) {
                String url = view.getUrl();
                if (!(browser.editingUrl || browser.showingHome)) {
                    browser.urlBar.setText(url);
                }
            }
        } else {
            owner.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
