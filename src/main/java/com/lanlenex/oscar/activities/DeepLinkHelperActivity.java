/*
 * Turns an incoming link into an intent for MainActivity, brought to the front if already running,
 * with an extra naming the screen to open, and then finishes. Host and path are both tested after
 * the path's leading slash is removed. For example, a link with host "sales" or path "/sales" gets
 * the "sales" extra. A "changeserveraddress" host instead opens ChangeBaseUrlActivity with the
 * link's "address" and "isSecured" query values.
 */
package com.lanlenex.oscar.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lanlenex.oscar.debug.ChangeBaseUrlActivity;
import com.lanlenex.silvertech.R;

import app.di2.AppComponent;

public class DeepLinkHelperActivity extends BaseActivity {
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

        setContentView(R.layout.activity_deep_link_helper);
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Uri data = getIntent().getData();
        // A launch without data simply brings MainActivity forward.
        if (data == null) {
            startActivity(intent);
            finish();
            return;
        }

        String scheme = data.getHost();
        String path = data.getPath();
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (scheme.equals("addfriend") || path.equals("addfriend")) {
            intent.putExtra("add_friend", "add_friend");
        } else if (scheme.equals("subscription") || path.equals("subscription")) {
            intent.putExtra("subscription", "subscription");
        } else if (scheme.equals("sales") || path.equals("sales")) {
            intent.putExtra("sales", "sales");
        }

        // This check is separate from the chain above, so a subscription_members extra can join
        // one set there. The changeserveraddress branch replaces the whole intent, dropping any
        // earlier extra and the reorder flag.
        if (scheme.equals("subscription_members") || path.equals("subscription_members")) {
            intent.putExtra("subscription-members", "subscription-members");
        } else if ("changeserveraddress".equals(scheme)) {
            String address = data.getQueryParameter("address");
            String isSecured = data.getQueryParameter("isSecured");

            intent = new Intent(this, ChangeBaseUrlActivity.class);
            intent.putExtra("secured", isSecured);
            intent.putExtra("url", address);
        }
        startActivity(intent);
        finish();
    }
}
