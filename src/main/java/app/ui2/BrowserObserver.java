/*
 * Observes LiveData for a browser fragment and reacts according to a mode fixed at construction.
 * In mode 0 it rebuilds the shortcut list from a FullUser: it clears the adapter items, collects
 * bookmark shortcuts, then adds a history title row followed by the history in reverse order, and
 * stores the server history on the browser model. In every other mode it treats the value as a
 * Boolean. It starts or stops a Timer that runs WebViewRefreshTask once per second. The timer and
 * timerTask fields of the fragment's timer view model are the shared state; null in both means
 * stopped.
 */
package app.ui2;

import com.lanlenex.oscar.model.remote.HistoryItem;
import ui.shortcuts.ShortcutItem;
import android.webkit.WebView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.apps.BrowserFragment;
import com.lanlenex.oscar.model.remote.Browser;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import ui.shortcuts.BrowserViewModel;
import ui.shortcuts.ShortcutsTitleItem;
import ui.shortcuts.WebViewRefreshTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Unified observer for {@link BrowserFragment}.
 *
 * Mode  | Value    | Handler logic
 * ------|----------|-------------------------------------------------------------------
 * 0     | FullUser | Rebuild shortcut list from bookmarks/history when user data changes
 * other | Boolean  | Start or stop the periodic WebView timer task
 */
public final class BrowserObserver implements androidx.lifecycle.Observer {

    /**
     * Picks the branch in onChanged; mode 0 expects a FullUser, every other mode a Boolean.
     */
    public final int mode;
    public final BrowserFragment fragment;

    public BrowserObserver(BrowserFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (mode) {
            case 0: {
                BrowserFragment browserFragment = fragment;
                FullUser fullUser = (FullUser) o;
                List<String> list = BrowserFragment.MEDIA_PERMISSIONS;
                // When the user or its settings are null nothing changes, not even the clearing of
                // the existing adapter items.
                if (fullUser != null && fullUser.getSettingsObject() != null) {
                    browserFragment.shortcutsAdapter.items.clear();
                    Browser browser = fullUser.getSettingsObject().getBrowser();
                    ArrayList<ShortcutItem> objects = new ArrayList<>();
                    // Bookmarks already held by the browser model take priority; the server
                    // settings' bookmarks are used only when the model's list is empty.
                    if (browserFragment.browserModel.bookmarks.isEmpty()) {
                        browserFragment.populateShortcuts(browser.getBookmarks(), objects);
                    } else {
                        browserFragment.populateShortcuts(browserFragment.browserModel.bookmarks, objects);
                    }
                    List<HistoryItem> history = browser.getHistory();
                    ArrayList<HistoryItem> reversedHistory = new ArrayList<>();
                    // Walks backwards from the last index: for history [a, b, c], i starts at 3
                    // and adds c, then b, then a, stopping once i - 1 drops below 0.
                    for (int i = history.size(); i - 1 >= 0; i -= 1) {
                        reversedHistory.add(history.get(i - 1));
                    }
                    // The title row comes after every bookmark shortcut and before the reversed
                    // history entries.
                    objects.add(new ShortcutsTitleItem(R.string.browser_history));
                    objects.addAll(reversedHistory);
                    // The model keeps the server's list in its original order, not the reversed
                    // copy.
                    browserFragment.browserModel.history = browser.getHistory();
                }
                return;
            }
            default: {
                BrowserFragment browserFragment = fragment;
                // Unboxing a null value here would throw NullPointerException.
                boolean isAvailable = (Boolean) o;
                if (isAvailable) {
                    BrowserViewModel browserVM = browserFragment.timerModel;
                    WebView webView = browserFragment.webView;
                    // This guard makes a repeated true harmless while a timer already exists, and
                    // no timer starts without a WebView.
                    if (browserVM.timer == null && webView != null) {
                        browserVM.timer = new Timer();
                        WebViewRefreshTask webViewRefreshTask = new WebViewRefreshTask(browserVM, webView);
                        browserVM.timerTask = webViewRefreshTask;
                        try {
                            // First run with no delay, then every 1000 ms; Timer.schedule throws
                            // IllegalStateException for a cancelled timer or an already scheduled
                            // task, and that exception is recorded to Crashlytics rather than
                            // rethrown.
                            browserVM.timer.schedule(webViewRefreshTask, 0, 1000L);
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                } else {
                    BrowserViewModel browserVM2 = browserFragment.timerModel;
                    TimerTask regTask = browserVM2.timerTask;
                    // The task is cancelled before the timer, and each field is set back to null
                    // so the next true passes the null-timer guard and starts fresh.
                    if (regTask != null) {
                        regTask.cancel();
                        browserVM2.timerTask = null;
                    }
                    Timer regTimer = browserVM2.timer;
                    if (regTimer != null) {
                        regTimer.cancel();
                        browserVM2.timer = null;
                    }
                }
                return;
            }
        }
    }

}
