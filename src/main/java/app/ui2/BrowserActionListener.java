/*
 * Dispatches clicks from the browser screen to a BrowserFragment action chosen by the index fixed
 * at construction, so one listener class serves several buttons. The actions are leaving the
 * browser, clearing the address bar, adding or removing a bookmark for the current address,
 * reloading, going forward, and a default back handler. Bookmark edits change the view model's
 * list, persist it with saveBookmarks and then switch the bookmark icon, so the icon follows the
 * stored state.
 */
package app.ui2;

import android.view.View;

import app.viewmodel.BrowserViewModel;
import com.lanlenex.oscar.apps.BrowserFragment;
import com.lanlenex.oscar.model.remote.Bookmark;
import com.lanlenex.oscar.webview.WebViewActivity;

import java.util.Objects;

public final class BrowserActionListener implements View.OnClickListener {

    /**
     * Selects the action in onClick: 0 to 5 each pick a case, and any other value falls through to
     * handleBack.
     */
    public final int index;

    public final BrowserFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                BrowserFragment browserFragment = this.fragment;
                // When the fragment is hosted by a WebViewActivity, finishing that activity leaves
                // the browser; otherwise the fragment does its own back navigation.
                if (browserFragment.getActivity() instanceof WebViewActivity) {
                    browserFragment.getActivity().finish();
                    return;
                } else {
                    browserFragment.navigateBack();
                    return;
                }
            case 1:
                this.fragment.urlBar.setText("");
                return;
            case 2:
                BrowserFragment browserFragment2 = this.fragment;
                String urlInput = browserFragment2.getUrlInput();
                // A null address leaves the bookmark list, storage and icon unchanged.
                if (urlInput != null) {
                    BrowserViewModel browserViewModel = browserFragment2.browserModel;
                    String title = browserFragment2.webView.getTitle();
                    Objects.requireNonNull(browserViewModel);
                    // The new bookmark pairs the typed address with the current page title from
                    // the web view.
                    browserViewModel.bookmarks.add(new Bookmark(urlInput, title));
                    browserViewModel.saveBookmarks();
                    browserFragment2.setBookmarkIconVisible(true);
                    return;
                }
                return;
            case 3:
                BrowserFragment browserFragment3 = this.fragment;
                String urlInput2 = browserFragment3.getUrlInput();
                if (urlInput2 != null) {
                    BrowserViewModel browserViewModel2 = browserFragment3.browserModel;
                    // The entry is found by its address before removal, and the list is then saved
                    // and the icon hidden.
                    Bookmark findBookmark = browserViewModel2.findBookmark(urlInput2);
                    browserViewModel2.bookmarks.remove(findBookmark);
                    browserViewModel2.saveBookmarks();
                    browserFragment3.setBookmarkIconVisible(false);
                    return;
                }
                return;
            case 4:
                this.fragment.reloadOrHome(view);
                return;
            case 5:
                BrowserFragment browserFragment4 = this.fragment;
                // Forward navigation runs only when the web view has a forward history entry;
                // otherwise the click does nothing.
                if (browserFragment4.webView.canGoForward()) {
                    browserFragment4.navigateHistory(true);
                    return;
                }
                return;
            default:
                BrowserFragment browserFragment5 = this.fragment;
                browserFragment5.handleBack();
                return;
        }
    }

    public BrowserActionListener(BrowserFragment browserFragment, int index) {
        this.index = index;
        this.fragment = browserFragment;
    }
}
