/*
 * Shows a single web page full screen, with the URL taken from the "website_arg" extra and
 * JavaScript turned on. Load errors appear as short toasts showing the error's description. The
 * WebView is built in code and becomes the content view, so no layout file is used.
 */
package com.lanlenex.oscar.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.di2.AppComponent;

public class WebViewActvity extends BaseActivity {

    public WebView webView;
    public static final int NO_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppComponent appComponent = (AppComponent) getOscarApplication().component;
        {
            this.accountService = appComponent.uploaderProvider.get();
            this.projectConfigStore = appComponent.sessionConfig();
            this.callSessionStore = appComponent.workerProvider.get();
            this.executorHolder = appComponent.dispatcherProvider.get();
            this.broadcastHelper = appComponent.databaseProvider.get();
            this.configStore = appComponent.pageRepositoryProvider.get();
            this.locationHelper = appComponent.loaderProvider.get();
        }
        super.onCreate(savedInstanceState);

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);

        final Activity activity = this;
        // Both onReceivedError overloads are overridden. Older platform versions call the one with
        // an error code and URL; API 23 and later call the request-based one, which can also fire
        // for subresources, not only the main page.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                int errorCode = error.getErrorCode();
                String description = error.getDescription().toString();
                String failingUrl = request.getUrl().toString();
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
            }
        });

        String url = getIntent().getStringExtra("website_arg");
        webView.loadUrl(url);
        // The WebView becomes the whole content view after loading has started.
        setContentView(webView);
    }
}
