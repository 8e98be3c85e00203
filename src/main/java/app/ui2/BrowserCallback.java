/*
 * Routes one callback object to different fragment actions, picked by a mode fixed at
 * construction, so one class can serve as value callback, shortcut-adapter listener and executor
 * result callback. Both entry points cast their Object argument to the type the chosen mode
 * expects. A value of any other type throws ClassCastException. onResult treats mode 4 as a
 * finished download and every other mode as a local file to open. invoke shows a toast in mode 0,
 * updates back-button state in mode 1, and opens a URI in every other mode.
 */
package app.ui2;

import android.net.Uri;
import android.widget.Toast;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.apps.BrowserFragment;
import com.lanlenex.silvertech.R;

import app.executor.ExecutorHolder;
import app.support.ValueCallback;
import ui.shortcuts.ShortcutAdapter;

/**
 * Unified callback for {@link BrowserFragment}.
 *
 * Method   | Mode  | Handler logic
 * ---------|-------|------------------------------------------------------------
 * invoke   | 0     | Show toast from resource id
 * invoke   | 1     | Update the back-press handling state
 * invoke   | other | Hand the URI to the item cache
 * onEvent  | 4     | Show the file-downloaded toast
 * onEvent  | other | Load the file path into the WebView
 */
public final class BrowserCallback implements ValueCallback, ShortcutAdapter.ShortcutAdapterListener, ExecutorHolder.ResultCallback {

    /**
     * Read by both onResult and invoke on every call; since it is final, each behaviour needs its
     * own instance.
     */
    public final int mode;
    /**
     * Every branch acts on this fragment, which stays referenced for as long as the callback
     * lives.
     */
    public final BrowserFragment fragment;

    public BrowserCallback(BrowserFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object o) {
        switch (mode) {
            case 4: {
                BrowserFragment browserFragment = fragment;
                String str = (String) o;
                // The value is the file name string, filled into the placeholder of the
                // download-success format resource.
                browserFragment.showToastText(browserFragment.getString(R.string.file_success_download, str));
                break;
            }
            default: {
                BrowserFragment browserFragment = fragment;
                browserFragment.loadUrl("file://" + ((String) o));
                break;
            }
        }
    }

    @Override
    public void invoke(Object o) {
        switch (mode) {
            case 0:
                BaseFragment browserFragment = fragment;
                Integer num = (Integer) o;
                // The argument is a string resource id, shown as a short toast through the
                // BaseFragment helper.
                browserFragment.showToast(num, Toast.LENGTH_SHORT);
                return;
            case 1:
                BrowserFragment browserFragment2 = fragment;
                Boolean bool = (Boolean) o;
                // The checks run in priority order: on the home page back is disabled; otherwise
                // one history step is taken; otherwise fullscreen mode reloads or goes home;
                // otherwise back is disabled.
                if (browserFragment2.showingHome) {
                    browserFragment2.backButton.setEnabled(false);
                    return;
                } else if (browserFragment2.canGoBackInHistory()) {
                    browserFragment2.getView();
                    browserFragment2.handleBack();
                    browserFragment2.backButton.setEnabled(true);
                    return;
                } else if (browserFragment2.browserModel.isFullscreen) {
                    // reloadOrHome receives the fragment's current root view.
                    browserFragment2.reloadOrHome(browserFragment2.getView());
                    browserFragment2.backButton.setEnabled(true);
                    return;
                } else {
                    browserFragment2.backButton.setEnabled(false);
                    return;
                }
            default:
                BrowserFragment browserFragment3 = fragment;
                Uri uri = (Uri) o;
                // The URI is opened through the fragment's item cache with the hosting activity as
                // context.
                browserFragment3.itemCache.openUri(browserFragment3.getActivity(), uri);
                return;
        }
    }

}
