/*
 * Moves a WebView permission request from the browser fragment onto the UI thread. There, a
 * BoundTask built from this client, the request and the host activity takes over.
 */
package app.ui2;

import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import app.callbacks2.BoundTask;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.BrowserFragment;

public class BrowserChromeClient extends WebChromeClient
{
    public static final int UNSET_VALUE = 0;

    public final BrowserFragment fragment;

    public BrowserChromeClient(BrowserFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request)
    {
        BaseFragment fragment = this.fragment;
        BaseActivity activity = fragment.getOscarActivity();
        // With no activity attached, the request is dropped without an answer.
        if (activity == null) {
            return;
        }
        Runnable task = new BoundTask(this, request, activity);
        activity.runOnUiThread(task);
    }
}
