/*
 * Runs an in-app web browser with a URL bar, back, forward, home and close buttons, a bookmark
 * toggle, and a grid of bookmark shortcuts shown in home mode. onCreate reads navigation arguments
 * into BrowserViewModel, which keeps the start URL, allowed sites, bookmarks and mode flags across
 * view recreation. onCreateView wires the views and the WebView clients, and on the first creation
 * either submits the pending URL or enters home mode. Typed text goes through submitUrl to
 * loadUrl, which wraps document links in a document viewer. Back and Forward scan the WebView
 * history and skip about:blank entries, the page that home mode loads. Downloads use
 * DownloadManager with per-download receivers, which onDestroyView unregisters along with
 * destroying the WebView and cancelling timers.
 */
package com.lanlenex.oscar.apps;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Pair;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.remote.Bookmark;
import com.lanlenex.silvertech.R;

import app.actions.EditorActionListener;
import app.events2.AnalyticsTracker;
import app.di2.AppComponent;
import app.core.event.EventObserver;
import app.executor.ExecutorHolder.ResultCallback;
import app.json.JsonParser;
import shared.ActivityViewModel;
import ui.shortcuts.ShortcutAdapter;
import ui.shortcuts.ShortcutItem;
import ui.shortcuts.ShortcutsTitleItem;
import app.ui2.BrowserActionListener;
import app.ui2.BrowserCallback;
import app.ui2.BrowserChromeClient;
import app.ui2.BrowserDownloadListener;
import app.ui2.BrowserFragmentArgs;
import app.ui2.BrowserObserver;
import app.ui2.BrowserSpanSizeLookup;
import app.ui2.BrowserWebViewClient;
import app.ui2.BundleKeyChecker;
import app.ui2.FocusChangeListener;
import app.ui2.TouchFeedbackUtil;
import app.ui2.ViewModelBaseFragment;
import app.core.AppContext;
import app.viewmodel.BrowserViewModel;
import web.WebSettingsHelper;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class BrowserFragment extends ViewModelBaseFragment {

    /**
     * Capture resources (camera and microphone) that a page may request through a
     * PermissionRequest.
     */
    public static final List<String> MEDIA_PERMISSIONS = Arrays.asList(
            PermissionRequest.RESOURCE_VIDEO_CAPTURE,
            PermissionRequest.RESOURCE_AUDIO_CAPTURE
    );

    public ImageView addBookmarkIcon;
    public ImageView clearTextButton;
    public ImageView removeBookmarkIcon;

    public ImageButton backButton;
    public ImageButton closeButton;
    public ImageButton forwardButton;
    public ImageButton homeButton;
    public BrowserViewModel browserModel;
    public ActivityViewModel activityModel;
    public ui.shortcuts.BrowserViewModel timerModel;
    public EditText urlBar;
    public FrameLayout fullscreenContainer;
    public ProgressBar progressBar;
    public RecyclerView shortcutsList;
    public TextView headline;
    public WebView webView;

    public ShortcutAdapter shortcutsAdapter;
    public String headlineText;
    /**
     * Set while the user edits the URL bar; setUrlText leaves the bar alone while this or
     * showingHome is true, so navigation does not overwrite typing.
     */
    public boolean editingUrl;
    public boolean showingHome;
    /**
     * Receivers registered by startDownload, kept here so onDestroyView can unregister each one.
     */
    public List<BroadcastReceiver> downloadReceivers = new ArrayList<>();
    public String savedUrl;

    public final boolean canGoBackInHistory() {
        if (!webView.canGoBack()) return false;
        // If all back-scan entries are about:blank, Back has nowhere real to go.
        return findNavigableEntry(false) != null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        repository = appComponent.uploadProvider.get();
        audioPermissionRequest = appComponent.sessionProvider.get();
        analyticsTracker = appComponent.createCacheHelper();
        itemCache = appComponent.dataSourceProvider.get();
        preferenceStore = appComponent.createRequestHelper();
        uiState = appComponent.workerProvider.get();
        rxBus = appComponent.databaseProvider.get();
        configManager = appComponent.pageProvider.get();
        sessionManager = appComponent.preferencesProvider.get();
    }

    /**
     * The receiver is registered before the download is enqueued, and it shares downloadIds, which
     * gets the id only after enqueue succeeds. It then ignores completion broadcasts for other
     * downloads. If enqueue throws SecurityException, the receiver stays registered with an empty
     * id list and matches nothing until onDestroyView removes it.
     */
    public final void startDownload(String uri, String contentDisposition, String mimetype, final ResultCallback<String> callback) {
        if (getActivity() == null)
            return;

        ArrayList<Long> downloadIds = new ArrayList<>();
        // Derives the saved file name from the URL, the Content-Disposition header and the MIME
        // type. The receiver later looks for this same name in the public Downloads folder.
        String filename = URLUtil.guessFileName(uri, contentDisposition, mimetype);

        BroadcastReceiver receiver = new DownloadCompleteReceiver(filename, downloadIds, callback);
        downloadReceivers.add(receiver);
        getActivity().registerReceiver(
                receiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uri));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);

            DownloadManager dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            long id = dm.enqueue(request);
            downloadIds.add(id);

            showPleaseWait();
        } catch (SecurityException e) {
            showToast(R.string.failed_to_load_file, Toast.LENGTH_SHORT);
        }
    }

    public final String getUrlInput() {
        String url = urlBar.getText().toString();
        // Empty text becomes null, which makes submitUrl return without loading anything.
        return url.isEmpty() ? null : url;
    }

    /**
     * Scan back/forward stack in the given direction (forward=true for Forward, false for Back).
     * Returns a Pair of (url, step) where step is the delta to pass to goBackOrForward, or null if
     * nothing navigable found. Skips about:blank entries.
     */
    public final Pair<String, Integer> findNavigableEntry(boolean forward) {
        // Walks outward from the current index one step at a time while the WebView confirms the
        // offset is reachable. Example going back from index 3 where index 2 is about:blank and
        // index 1 is a page: i becomes -1 and the loop continues past index 2, then i becomes -2
        // and the loop stops at index 1. The result is that page's URL with step -2. If no step is
        // possible, or every reachable entry is blank, the result is null.
        WebBackForwardList list = webView.copyBackForwardList();
        int step = forward ? 1 : -1;
        int i = 0;
        String url = null;
        while (webView.canGoBackOrForward(i + step)) {
            i += step;
            url = list.getItemAtIndex(list.getCurrentIndex() + i).getUrl();
            if (!browserModel.isAboutBlank(url))
                break;
        }
        if (url == null || browserModel.isAboutBlank(url)) return null;
        return new Pair<>(url, i);
    }

    /**
     * With no real page behind, Back leaves the page for the shortcut home screen, but only when
     * the shortcuts mode (isFullscreen) is on. Otherwise it does nothing.
     */
    public final void handleBack() {
        if (canGoBackInHistory()) {
            navigateHistory(false);
        } else if (browserModel.isFullscreen) {
            setHomeMode(true);
        }
    }

    public final void navigateHistory(boolean forward) {
        Pair<String, Integer> entry = findNavigableEntry(forward);
        if (entry != null) {
            // The URL bar is updated before goBackOrForward, so the bar shows the destination
            // during the jump. setUrlText still respects editing and home mode.
            setUrlText(entry.first);
            webView.goBackOrForward(entry.second);
        } else if (!forward && browserModel.isFullscreen) {
            reloadOrHome(getView());
        }
    }

    /**
     * pendingTitle first takes the raw text. If shouldOverrideUrl refuses it, the method returns
     * and the raw text stays there. Text matching the web-URL pattern passes through ensureHttp.
     * Anything else becomes a Google search; for example, typing weather loads the search URL
     * ending in q=weather. After loading, the bookmark icons and page mode are refreshed.
     */
    public final void submitUrl() {
        String url = getUrlInput();
        if (url == null) return;

        browserModel.pendingTitle = url;
        if (!browserModel.shouldOverrideUrl(url)) return;

        if (Patterns.WEB_URL.matcher(url).matches()) {
            browserModel.pendingTitle = browserModel.ensureHttp(url);
        } else {
            browserModel.pendingTitle = "https://www.google.com/search?q=" + url;
            if (!editingUrl && !showingHome) urlBar.setText(url);
        }

        url = browserModel.pendingTitle;
        loadUrl(url);
        updateBookmarkState(url);
        setHomeMode(false);
    }

    public final void loadInDocumentViewer(String url) {
        // The guard stops a URL that is already wrapped from being wrapped a second time; in that
        // case this method loads nothing.
        if (!url.startsWith("https://docs.google.com/gview?embedded=true&url=")) {
            webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);
        }
    }

    /**
     * Only URLs ending exactly in .pdf, .doc or .docx are sent to the document viewer. A query
     * string after the extension, or an upper-case extension, loads directly.
     */
    public final void loadUrl(String url) {
        if (!url.startsWith("https://docs.google.com/gview?embedded=true&url=") &&
                (url.endsWith(".pdf") ||
                url.endsWith(".doc") ||
                url.endsWith(".docx"))) {
            loadInDocumentViewer(url);
        } else {
            webView.loadUrl(url);
        }
    }

    public final void updateBookmarkState(String url) {
        // Does nothing until bookmarks are enabled, because the icons are not wired otherwise.
        if (browserModel.hasLoadedBookmarks)
            setBookmarkIconVisible(browserModel.findBookmark(url) != null);
    }

    public final void setBookmarkIconVisible(boolean visible) {
        if (!browserModel.hasLoadedBookmarks) return;
        if (visible) {
            // The add icon becomes INVISIBLE rather than GONE, so it keeps its layout space while
            // the remove icon shows.
            addBookmarkIcon.setVisibility(View.INVISIBLE);
            removeBookmarkIcon.setVisibility(View.VISIBLE);
        } else {
            addBookmarkIcon.setVisibility(View.VISIBLE);
            removeBookmarkIcon.setVisibility(View.GONE);
        }
    }

    public void reloadOrHome(View view) {
        webView.stopLoading();
        if (browserModel.isFullscreen) {
            setHomeMode(true);
        } else {
            webView.loadUrl(browserModel.homeUrl);
        }
    }

    public void onUrlChanged(String url) {
        updateBookmarkState(url);
    }

    /**
     * The branch depends on browserModel.isLoading, which onCreate sets from the
     * navigation_enabled argument; the parameter only chooses between the two enabled layouts.
     * Codes 5 and 6 select the listener actions for forward and back. In the last branch, Back is
     * dimmed to half opacity and disabled only when history has no real page. Otherwise its
     * previous state is kept.
     */
    public final void updateNavButtons(boolean canGoBack) {
        if (!browserModel.isLoading) {
            backButton.setVisibility(View.GONE);
            forwardButton.setVisibility(View.GONE);
            forwardButton.setOnClickListener(null);
            backButton.setOnClickListener(null);
        } else if (canGoBack) {
            forwardButton.setVisibility(View.VISIBLE);
            forwardButton.setOnClickListener(new BrowserActionListener(this, 5));
            backButton.setAlpha(1f);
            backButton.setEnabled(true);
            backButton.setOnClickListener(new BrowserActionListener(this, 6));
        } else {
            forwardButton.clearAnimation();
            forwardButton.setVisibility(View.GONE);
            forwardButton.setOnClickListener(null);
            if (!canGoBackInHistory()) {
                backButton.setAlpha(0.5f);
                backButton.setEnabled(false);
                backButton.setOnClickListener(null);
            }
        }
    }

    public final void updateToolbarButtons(boolean show) {
        if (browserModel.hasLoadedBookmarks && show) {
            // pendingTitle holds the last submitted URL, so the icon matches that page's bookmark
            // status.
            updateBookmarkState(browserModel.pendingTitle);
        } else {
            addBookmarkIcon.setVisibility(View.GONE);
            removeBookmarkIcon.setVisibility(View.GONE);
        }
        if (show) {
            homeButton.setVisibility(View.VISIBLE);
        } else {
            homeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Puts a favourites title item first, then the bookmarks. The caller's list becomes the
     * adapter's list, and the view model's bookmarks are replaced, so later findBookmark calls
     * search this list.
     */
    public final void populateShortcuts(List<Bookmark> bookmarks, List<ShortcutItem> shortcuts) {
        shortcuts.add(new ShortcutsTitleItem(R.string.browser_favourites));
        shortcuts.addAll(bookmarks);
        shortcutsAdapter.items = shortcuts;
        shortcutsAdapter.notifyDataSetChanged();
        browserModel.bookmarks = bookmarks;
    }

    public final void setUrlText(String url) {
        if (!editingUrl && !showingHome) {
            urlBar.setText(url);
        }
    }

    public final void setHomeMode(boolean home) {
        // Needs getActivity() to be non-null, because both paths end by hiding the keyboard
        // through the activity's input method service.
        showingHome = home;
        if (home) {
            // Home mode clears history and then loads about:blank. findNavigableEntry skips that
            // entry, so Back does not return to the blank page.
            webView.stopLoading();
            webView.clearHistory();
            shortcutsList.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            urlBar.setText("");
            headline.setText(headlineText);
            progressBar.setVisibility(View.INVISIBLE);
            updateNavButtons(false);
            updateToolbarButtons(false);
            webView.clearHistory();
            webView.loadUrl("about:blank");
        } else {
            shortcutsList.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // With a fixed domain, the headline is emptied and shown in place of the URL bar.
            if (browserModel.isRedirecting) {
                headline.setText("");
                headline.setVisibility(View.VISIBLE);
            }
            updateNavButtons(true);
            updateToolbarButtons(true);
        }
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(urlBar.getWindowToken(), 0);
        urlBar.clearFocus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        browserModel = new ViewModelProvider(this).get(BrowserViewModel.class);
        // The model's events pass through EventObserver to BrowserCallback mode 0.
        browserModel.intValue.observe(this, new EventObserver<>(new BrowserCallback(this, 0)));

        timerModel = new ViewModelProvider(this).get(ui.shortcuts.BrowserViewModel.class);

        if (getArguments() != null) {
            Bundle arguments = getArguments();
            HashMap<String, Object> args = new HashMap<>();

            // url and app_id are required and must not be null, or this throws
            // IllegalArgumentException. The three integer flags default to 0, and the bookmark and
            // whitelist JSON default to an empty array.
            if (!BundleKeyChecker.hasBundleKey(BrowserFragmentArgs.class, arguments, "url")) {
                throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
            }
            String urlArg = arguments.getString("url");
            if (urlArg == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            }
            args.put("url", urlArg);

            if (!arguments.containsKey("app_id")) {
                throw new IllegalArgumentException("Required argument \"app_id\" is missing and does not have an android:defaultValue");
            }
            String appId = arguments.getString("app_id");
            if (appId == null) {
                throw new IllegalArgumentException("Argument \"app_id\" is marked as non-null but was passed a null value.");
            }
            args.put("app_id", appId);

            args.put("bookmark_enabled", arguments.containsKey("bookmark_enabled") ? arguments.getInt("bookmark_enabled") : 0);
            args.put("navigation_enabled", arguments.containsKey("navigation_enabled") ? arguments.getInt("navigation_enabled") : 0);
            args.put("fixed_domain", arguments.containsKey("fixed_domain") ? arguments.getInt("fixed_domain") : 0);
            args.put("bookmarks", arguments.containsKey("bookmarks") ? arguments.getString("bookmarks") : "[]");
            args.put("whitelist", arguments.containsKey("whitelist") ? arguments.getString("whitelist") : "[]");

            List<Bookmark> bookmarks = new ArrayList<>();
            List items = new ArrayList<>();

            // If parsing throws, the lists keep whatever was filled before the failure. Bad
            // bookmark JSON leaves bookmarks empty; bad whitelist JSON after valid bookmarks keeps
            // the bookmarks.
            try {
                bookmarks = JsonParser.parseList((String) args.get("bookmarks"), Bookmark.class);
                JSONArray whitelist = new JSONArray((String) args.get("whitelist"));
                for (int i = 0; i < whitelist.length(); i++) {
                    items.add(whitelist.get(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String startUrl = (String) args.get("url");
            // Only the value 1 enables a flag; 0, 2 or any other number leaves it off.
            boolean bookmarkEnabled = (Integer) args.get("bookmark_enabled") == 1;
            boolean navigationEnabled = (Integer) args.get("navigation_enabled") == 1;
            boolean fixedDomain = (Integer) args.get("fixed_domain") == 1;

            // The literal text null means no start page. homeUrl and pendingTitle keep their prior
            // values, so onCreateView opens home mode instead of loading a URL, unless
            // pendingTitle was already set.
            if (!"null".equals(startUrl)) {
                browserModel.homeUrl = startUrl;
                browserModel.pendingTitle = startUrl;
            }
            browserModel.hasLoadedBookmarks = bookmarkEnabled;
            browserModel.bookmarks = bookmarks;
            // The shortcut home screen is used when bookmarking is on or any bookmarks were
            // passed. handleBack and reloadOrHome check this flag.
            browserModel.isFullscreen = bookmarkEnabled || !bookmarks.isEmpty();
            browserModel.allowedSites.addAll(items);
            browserModel.isLoading = navigationEnabled;
            browserModel.isRedirecting = fixedDomain;
            // A fixed domain is always allowed, in addition to the whitelist
            if (fixedDomain) {
                try {
                    // topDomain throws MalformedURLException for an unparsable start URL. The
                    // error is reported to Crashlytics and the site is simply not added.
                    browserModel.allowedSites.add(browserModel.topDomain(startUrl));
                } catch (MalformedURLException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }

        headlineText = viewModel2.defaultValue;
        // Hide headline text if it says null
        if (headlineText.equals("null")) {
            headlineText = "";
        }
        // (The browser model's "currentUrl" is the shown user's id: saveBookmarks sends it as the
        // userID path; viewModel2.url was never set, so both names take viewModel2.userId.)
        browserModel.currentUrl = browserModel.userId = viewModel2.userId;
        AnalyticsTracker.logView(screenNameFor(browserModel.currentUrl));

        activityModel = new ViewModelProvider(getActivity()).get(ActivityViewModel.class);
        // Activity-scoped model, shared with the hosting activity. Its enabled events go to
        // BrowserCallback mode 1.
        activityModel.enabled.observe(this, new EventObserver<>(new BrowserCallback(this, 1)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_browser, container, false);

        shortcutsList = view.findViewById(R.id.shortcuts_list);
        progressBar = view.findViewById(R.id.loading_progress);
        urlBar = view.findViewById(R.id.url_bar);
        headline = view.findViewById(R.id.headline);
        webView = view.findViewById(R.id.web);
        backButton = view.findViewById(R.id.back);
        forwardButton = view.findViewById(R.id.forward);
        closeButton = view.findViewById(R.id.close);
        homeButton = view.findViewById(com.obrenor.client.R.id.home);
        clearTextButton = view.findViewById(R.id.clear_text);
        fullscreenContainer = view.findViewById(R.id.fullscreen_video);
        addBookmarkIcon = view.findViewById(R.id.add_bookmark);
        removeBookmarkIcon = view.findViewById(R.id.remove_bookmark);

        // With a fixed domain the headline is shown in place of the URL bar and clear button;
        // otherwise the bar and clear button are made visible.
        if (browserModel.isRedirecting) {
            headline.setVisibility(View.VISIBLE);
        } else {
            urlBar.setVisibility(View.VISIBLE);
            clearTextButton.setVisibility(View.VISIBLE);
        }

        shortcutsAdapter = new ShortcutAdapter(new BrowserCallback(this, 3));
        shortcutsList.setAdapter(shortcutsAdapter);

        // The span lookup gets the same column count as the grid: 5 on tablets, 3 otherwise.
        int numColumns = AppContext.state.isTabletLayout() ? 5 : 3;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), numColumns);
        layoutManager.setSpanSizeLookup(new BrowserSpanSizeLookup(this, numColumns));
        shortcutsList.setLayoutManager(layoutManager);

        // Observes the stored data for the shown user's id, held in currentUrl, and handles it
        // with BrowserObserver mode 0.
        browserModel.siteRepo.observeStoredUser(browserModel.currentUrl).observe(this, new BrowserObserver(this, 0));

        TouchFeedbackUtil.attachTouchFeedback(backButton);
        TouchFeedbackUtil.attachTouchFeedback(closeButton);
        TouchFeedbackUtil.attachTouchFeedback(forwardButton);

        // The integer passed to BrowserActionListener selects which action a click runs: 0 for
        // close, 1 for clear text, 2 and 3 for the bookmark icons, 4 for home.
        closeButton.setOnClickListener(new BrowserActionListener(this, 0));
        clearTextButton.setOnClickListener(new BrowserActionListener(this, 1));

        // backButton is configured by updateNavButtons() based on isLoading state
        updateNavButtons(browserModel.isLoading);

        if (browserModel.hasLoadedBookmarks) {
            addBookmarkIcon.setOnClickListener(new BrowserActionListener(this, 2));
            removeBookmarkIcon.setOnClickListener(new BrowserActionListener(this, 3));
        } else {
            // Without bookmarking, both bookmark icons are hidden and the home button is set GONE,
            // but the next lines make it visible again.
            updateToolbarButtons(false);
        }
        homeButton.setOnClickListener(new BrowserActionListener(this, 4));
        homeButton.setVisibility(View.VISIBLE);
        urlBar.setOnEditorActionListener(new EditorActionListener(this));
        urlBar.setOnFocusChangeListener(new FocusChangeListener(this));

        if (browserModel.pendingTitle != null) {
            setUrlText(browserModel.pendingTitle);
            submitUrl();
        }

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        FullscreenChromeClient fullscreenChromeClient;
        // The chrome client is kept in the view model, so a recreated view reuses the same
        // instance.
        if (browserModel.chromeClient != null) {
            fullscreenChromeClient = (FullscreenChromeClient) browserModel.chromeClient;
        } else {
            fullscreenChromeClient = new FullscreenChromeClient();
            browserModel.chromeClient = fullscreenChromeClient;
        }

        webView.setWebChromeClient(fullscreenChromeClient);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettingsHelper.apply(webView.getSettings());

        progressBar.setMax(100);

        webView.setWebChromeClient(new BrowserProgressClient(this));

        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.setWebChromeClient(new BrowserChromeClient(this));
        // Pages may read local files, open windows from script and start media without a tap.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        webView.setDownloadListener(new BrowserDownloadListener(this));

        // Connection state changes go to BrowserObserver mode 1, scoped to the view lifecycle so
        // they stop when the view is destroyed.
        uiState.connectionState.observe(getViewLifecycleOwner(), new BrowserObserver(this, 1));

        // isReady lives in the view model, so the initial load or home screen happens only on the
        // first view creation, not after recreation such as rotation.
        if (!browserModel.isReady) {
            if (browserModel.pendingTitle != null) {
                setUrlText(browserModel.pendingTitle);
                submitUrl();
            } else {
                setHomeMode(true);
            }
            browserModel.isReady = true;
        }

        // URI events from the view model go to BrowserCallback mode 2 for this view's lifetime.
        browserModel.uriLive.observe(getViewLifecycleOwner(), new EventObserver<>(new BrowserCallback(this, 2)));

        return view;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed along with its child views and cache, so it must not be used
        // after this point.
        if (webView != null) {
            webView.removeAllViews();
            webView.clearCache(true);
            webView.destroy();
        }

        // Observers are removed before super.onDestroyView, while the view lifecycle owner still
        // exists.
        uiState.connectionState.removeObservers(getViewLifecycleOwner());

        if (timerModel.timerTask != null) {
            timerModel.timerTask.cancel();
            timerModel.timerTask = null;
        }
        if (timerModel.timer != null) {
            timerModel.timer.cancel();
            timerModel.timer = null;
        }

        // Receivers are unregistered only while attached to an activity. Without one, the list is
        // kept as is.
        if (getActivity() != null) {
            for (BroadcastReceiver receiver : downloadReceivers)
                getActivity().unregisterReceiver(receiver);
            downloadReceivers.clear();
        }

        super.onDestroyView();
    }

    /**
     * Any editor action, whatever its id or key event, submits the URL bar, and returning true
     * marks the action as handled.
     */
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        submitUrl();
        return true;
    }

    @Override
    public String getScreenName() {
        return "Browser";
    }

    /**
     * Returns the same name for every URL.
     */
    public String screenNameFor(String url) {
        return "Browser";
    }

    public class DownloadCompleteReceiver extends BroadcastReceiver {
        public String fileName;
        public List<Long> downloadIds;
        public ResultCallback<String> callback;

        public DownloadCompleteReceiver(String fileName, List<Long> downloadIds, ResultCallback<String> callback) {
            this.fileName = fileName;
            this.downloadIds = downloadIds;
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The progress dialog is dismissed for every completion broadcast, including downloads
            // that are not in this receiver's list.
            BrowserFragment.this.dismissProgressDialog();
            // A broadcast without the id extra gives -1, which matches only if that value was
            // added to the list.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            if (!downloadIds.contains(downloadId)) {
                return;
            }
            // Looks up the guessed file name in the public Downloads folder. If no file is found
            // there, the callback is not called.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
            if (file.exists()) {
                callback.onResult(file.getAbsolutePath());
            }
        }
    }

    public class FullscreenChromeClient extends WebChromeClient {
        /**
         * The full-screen view currently shown, kept so onHideCustomView removes that same view
         * from the container.
         */
        public View customView;

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Every geolocation request is denied, and the answer is not remembered, so later
            // requests are denied again the same way.
            callback.invoke(origin, false, false);
        }

        @Override
        public void onHideCustomView() {
            // Skipped when the fragment is detached, since the container belongs to the fragment's
            // view.
            if (BrowserFragment.this.getActivity() == null) {
                return;
            }
            if (customView != null) {
                BrowserFragment.this.fullscreenContainer.removeView(customView);
                customView = null;
            }
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            if (BrowserFragment.this.getActivity() == null) {
                return;
            }
            customView = view;
            BrowserFragment.this.fullscreenContainer.addView(view);
        }
    }
}
