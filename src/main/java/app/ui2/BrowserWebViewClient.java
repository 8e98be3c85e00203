/*
 * Reacts to WebView page events for the browser fragment. When a page finishes, it sets the
 * headline once from the page title and records the visit in a history capped at five entries. It
 * then sends that history to the server, stores it locally, and mirrors the URL into the address
 * bar. Page starts are reported to the fragment, and every navigation request is intercepted and
 * loaded through the fragment.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.callbacks2.CallbackAction;
import app.callbacks2.ResultHandler;
import app.data.BrowserUpdateTask;
import app.data.UserRepository;
import app.executor.ExecutorHolder;
import app.socket.ApiRepository;
import app.viewmodel.BrowserViewModel;

import com.lanlenex.oscar.apps.BrowserFragment;
import com.lanlenex.oscar.model.remote.HistoryItem;
import com.lanlenex.oscar.model.remote.HistoryRequest;

import java.util.List;

public class BrowserWebViewClient extends WebViewClient
{
    public final BrowserFragment fragment;

    public BrowserWebViewClient(BrowserFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        BrowserFragment fragment = this.fragment;
        // Only a finished page seen while savedUrl is null sets the headline; while savedUrl is
        // set, later pages leave it unchanged.
        if (fragment.savedUrl == null && !fragment.showingHome) {
            fragment.savedUrl = view.getTitle();
            fragment.headline.setText(fragment.savedUrl);
        }

        BrowserViewModel model = fragment.browserModel;
        WebView webView = fragment.webView;
        // History is written only for fully loaded pages (progress 100) that are neither blank nor
        // blob: URLs.
        if (!model.isAboutBlank(url)
                && !url.startsWith("blob:")
                && webView.getProgress() == 100) {
            String title = webView.getTitle();
            // local files are not added to the history
            if (!url.startsWith("file://")) {
                HistoryItem item = new HistoryItem(url, title);
                // keep at most 5 entries, dropping the oldest first
                while (model.history.size() >= 5) {
                    model.history.remove(0);
                }
                // Trimming to four before the add keeps the list at five: 5 entries drop to 4,
                // then grow back to 5 with the new page last.
                model.history.add(item);
                ApiRepository apiRepository = model.apiRepository;
                String userId = model.userId;
                List<HistoryItem> history = model.history;
                HistoryRequest request = new HistoryRequest(history);
                // The whole list is sent, not just the new item, and the result handlers are
                // shared constants.
                apiRepository.applySchedulers(apiRepository.apiService.updateHistory(
                        apiRepository.session.getToken(), userId, request))
                        .subscribe(ResultHandler.CASE_13, CallbackAction.INSTANCE_17);
                UserRepository repository = model.siteRepo;
                String repositoryUserId = model.userId;
                List<HistoryItem> repositoryHistory = model.history;
                ExecutorHolder executor = repository.executor;
                BrowserUpdateTask updateTask =
                        new BrowserUpdateTask(repository, repositoryUserId, repositoryHistory, 1);
                // The same history list is also saved through the user repository on the disk
                // executor.
                executor.diskExecutor.execute(updateTask);
            }
        }

        // see if we should continue updating the urlText
        if (!fragment.editingUrl && !fragment.showingHome) {
            fragment.urlBar.setText(url);
        }
        // pendingTitle receives the URL, not the page title.
        fragment.browserModel.pendingTitle = url;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The fragment is told of each new URL as loading begins.
        fragment.onUrlChanged(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        BrowserViewModel model = fragment.browserModel;
        if (model.shouldOverrideUrl(url)) {
            fragment.loadUrl(url);

            BrowserFragment fragment2 = fragment;
            if (!fragment2.editingUrl && !fragment2.showingHome) {
                fragment2.urlBar.setText(url);
            }
        }
        // This returns true for every URL, so the WebView never navigates by itself, and a URL the
        // model declines is not loaded at all.
        return true;
    }
}
