/*
 * Holds the state of an in-app browser screen and decides which URLs it may load.
 * shouldOverrideUrl sends external links out through uriLive and checks other links by registrable
 * domain, first against allowedSites and then against TRUSTED_HOSTS. findBookmark matches a URL
 * against the bookmarks list. saveBookmarks sends that list to the server and also hands it to a
 * task on the repository's executor. The constructor pulls its services from the application's
 * AppComponent.
 */
package app.viewmodel;

import android.app.Application;
import android.net.Uri;
import android.webkit.WebChromeClient;

import com.google.common.net.InternetDomainName;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.remote.Bookmark;
import com.lanlenex.oscar.model.remote.BookmarkRequest;
import com.lanlenex.oscar.model.remote.HistoryItem;
import com.lanlenex.silvertech.R;

import app.callbacks2.MultiplexedCallback;
import app.callbacks2.UiAction;
import app.core.event.EventLiveData;
import app.data.BrowserUpdateTask;
import app.data.UserRepository;
import app.di2.AppComponent;
import app.executor.ExecutorHolder;
import app.socket.ApiRepository;
import app.viewmodel2.BaseViewModel;

import app.telemetry.StringUtils;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class BrowserViewModel extends BaseViewModel {
    /**
     * Compared by registrable domain in isDomainAllowed, so subdomains of these entries also
     * match.
     */
    public static final List<String> TRUSTED_HOSTS = Arrays.asList(new String[]{"youtube.com", "google.com.ua", "googleusercontent.com"});
    public List<Bookmark> bookmarkCache = new ArrayList<>();
    public List<Bookmark> bookmarks = new ArrayList<>();
    public WebChromeClient chromeClient;
    public String currentTitle;
    public String currentUrl;
    /**
     * An empty set means no restriction: shouldOverrideUrl then returns true for every URL that is
     * neither a blob nor external.
     */
    public Set<String> allowedSites = new HashSet<>();
    public boolean hasLoadedBookmarks;
    public List<HistoryItem> history = new ArrayList<>();
    public boolean isFullscreen;
    public boolean isLoading;
    public boolean isReady;
    /** Set by NewsAppFragment: when true the news screen skips its touch listener, intro dialog and page checks. */
    public boolean disabled;
    public boolean isRedirecting;
    public String pendingTitle;
    /** The start page and the bookmarks the browser screen opens with (set by BrowserFragment). */
    public String homeUrl;
    public List<Bookmark> initialBookmarks;
    public UserRepository siteRepo;
    /** Whose browsing history this is (BrowserWebViewClient sends and stores the history under it). */
    public String userId;
    /**
     * Carries external links out to the screen. It is filled only when the project config enables
     * external links.
     */
    public EventLiveData<Uri> uriLive = new EventLiveData<>();

    public BrowserViewModel(Application application) {
        super(application);
        // The cast fails unless the Application is an OscarApplication whose appComponent is an
        // AppComponent.
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        this.accountService = appComponent.uploadProvider.get();
        this.apiRepository = appComponent.sessionProvider.get();
        this.dispatcher = appComponent.dispatcherProvider.get();
        this.settingsStore = appComponent.pageProvider.get();
        this.siteRepo = appComponent.settingsProvider.get();
    }

    public String ensureHttp(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("http://");
        stringBuilder.append(url);
        return stringBuilder.toString();
    }

    /**
     * The checks run in order. Blob URLs return false first. Next, a link that UrlUtils reports as
     * external and not internal returns false, after being posted to uriLive when allowed. Only
     * the remaining URLs are tested against the domain lists.
     */
    public boolean shouldOverrideUrl(String url) {
        if (url.startsWith("blob:")) {
            return false;
        }
        if (!UrlUtils.isInternalLink(url) && UrlUtils.isExternalLink(url, false)) {
            if (this.settingsStore.getProjectConfig().isExternalLinksEnabled()) {
                this.uriLive.n(Uri.parse(url));
            }
            return false;
        } else if (this.allowedSites.isEmpty()) {
            return true;
        } else {
            if (isDomainAllowed(url, this.allowedSites)) {
                return true;
            }
            // A URL outside allowedSites still returns true if its domain is in TRUSTED_HOSTS.
            // Otherwise the site_is_forbidden message is set and false is returned.
            if (isDomainAllowed(url, TRUSTED_HOSTS)) {
                return true;
            }
            setIntValue(R.string.site_is_forbidden);
            return false;
        }
    }

    /**
     * Returns null when the list is null or the given url does not parse. Bookmarks whose URL does
     * not parse are skipped.
     */
    public final Bookmark findBookmark(String url) {
        if (this.bookmarks == null) {
            return null;
        }
        try {
            URI uri = new URI(ensureHttp(url));
            for (Bookmark bookmark : this.bookmarks) {
                URI bookmarkUri;
                try {
                    bookmarkUri = new URI(ensureHttp(bookmark.getURL()));
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    continue;
                }
                boolean sameBookmark = uri.equals(bookmarkUri) || (StringUtils.areEqual(uri.getHost(), bookmarkUri.getHost()) && StringUtils.areEqual(uri.getPath(), bookmarkUri.getPath()));
                if (sameBookmark) {
                    return bookmark;
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public final String topDomain(String url) throws MalformedURLException {
        return InternetDomainName.from(new URL(url).getHost()).topDomainUnderRegistrySuffix().toString();
    }

    /**
     * A malformed URL, or a host with no registrable domain, yields false. An empty collection also gives
     * false.
     */
    public boolean isDomainAllowed(String url, Collection<String> domains) {
        try {
            url = topDomain(url);
            for (String domain : domains) {
                // Accepts the exact domain or a subdomain of an entry. The "." prefix keeps
                // "notyoutube.com" from matching the entry "youtube.com".
                if (url.equals(domain) || url.endsWith("." + domain)) {
                    return true;
                }
            }
        } catch (MalformedURLException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isAboutBlank(String url) {
        return "about:blank".equals(url);
    }

    /**
     * Sends the bookmarks for currentUrl to the server and also passes the same URL and list to a
     * BrowserUpdateTask on the user repository's executor. The local task is submitted whatever
     * the server outcome.
     */
    public final void saveBookmarks() {
        ApiRepository apiRepository = this.apiRepository;
        String url = this.currentUrl;
        List<Bookmark> list = this.bookmarks;
        // Throws NullPointerException if no ApiRepository was injected.
        Objects.requireNonNull(apiRepository);
        BookmarkRequest request = new BookmarkRequest(list);
        apiRepository.applySchedulers(apiRepository.apiService.updateBookmarks(apiRepository.session.getToken(), url, request)).subscribe(UiAction.INSTANCE_16, MultiplexedCallback.CASE_14);
        UserRepository userRepository = this.siteRepo;
        String savedUrl = this.currentUrl;
        List<Bookmark> savedBookmarks = this.bookmarks;
        ExecutorHolder executorHolder = userRepository.executor;
        BrowserUpdateTask task = new BrowserUpdateTask(userRepository, savedUrl, savedBookmarks, 0);
        executorHolder.executor.execute(task);
    }
}
