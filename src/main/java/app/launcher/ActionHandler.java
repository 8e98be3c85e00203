/*
 * Dispatches a tapped launcher tile to the action its type selects. The actions are system intents
 * (external apps, camera, home launcher, Wi-Fi picker), a web view for browser and news tiles,
 * volume changes, the accessibility back action, ad hoc HTTP requests, or in-app navigation to the
 * tile's URI. handleAppClick checks the tile in a fixed order: clone it, handle server-address
 * links, open outside links, force the "oscar" scheme, block remote use where the tile forbids it,
 * then branch on the tile type. handleUrlClick wraps a bare URL in a tile and goes through the
 * same path. Collaborators are injected once through the constructor and kept in public fields.
 */
package app.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.model.AppData;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.services.OscarAccessibilityService;
import com.lanlenex.oscar.util.LauncherSelectActivity;
import com.lanlenex.oscar.webview.WebViewActivity;
import com.lanlenex.silvertech.R;

import base.ContextActivity;
import app.core.AppContext;
import app.data.BroadcastHelper;
import app.data.UserAppSaver;
import app.data.UserRepository;
import app.events.NotificationObserver;
import app.events2.AnalyticsTracker;
import app.events2.AppEventLogger;
import app.opentok.tasks.DispatchTask;
import app.reminder.MultiCallback;
import app.socket.ApiRepository;
import app.ui.AppFlavors;
import app.ui.CompletionRunnable;
import app.viewmodel.MessageSendViewModel;
import app.viewmodel.ToggleViewModel;
import app.viewmodel2.DeviceViewModel;
import app.wifi.connect.WifiCallback;
import app.wifi.connect.WifiConnector;
import app.calls.CallSessionStore;
import analytics.events.FirebaseEvents;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public final class ActionHandler {
    /**
     * Passed as the mode argument of VolumeServiceCallback in adjustVolume.
     */
    public static final int DEFAULT_FLAG = 0;

    public BroadcastHelper database;
    public AppEventLogger analytics;
    public UserAppSaver localStore;
    public UserBinder session;
    public ProjectConfigStore projectConfig;
    public ApiRepository apiClient;
    public PrefsStore prefs;
    public LocalCache operatorHandler;
    public CallSessionStore registry;
    /**
     * Holds the observer that the "back" action registers with observeForever; each back tap
     * overwrites this reference with a new observer.
     */
    public androidx.lifecycle.Observer<Boolean> accessibilityObserver;

    public ActionHandler(
            AppEventLogger analytics,
            BroadcastHelper database,
            CallSessionStore registry,
            UserBinder session,
            ProjectConfigStore projectConfig,
            ApiRepository apiClient,
            PrefsStore prefs,
            UserAppSaver localStore,
            LocalCache operatorHandler
    ) {
        this.analytics = analytics;
        this.database = database;
        this.registry = registry;
        this.session = session;
        this.projectConfig = projectConfig;
        this.apiClient = apiClient;
        this.prefs = prefs;
        this.localStore = localStore;
        this.operatorHandler = operatorHandler;
    }

    /**
     * From Android 10 (Q) it starts an explicit Wi-Fi picker component of a device-management
     * package. If that package is not installed, the ActivityNotFoundException sends the user to
     * the system Wi-Fi settings panel instead, started for result with request code 123. Below Q,
     * a WifiCallback is run on the activity's default executor through DispatchTask. The
     * ToggleViewModel is activity-scoped, so repeated calls on one activity share it.
     */
    public void openWifiPicker(BaseActivity activity) {
        ToggleViewModel viewModel = new androidx.lifecycle.ViewModelProvider(activity).get(ToggleViewModel.class);
        WifiConnector connector = new WifiConnector(activity, viewModel);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(
                        "com.manageengine.mdm.android",
                        "com.manageengine.mdm.framework.customsettings.WifiPickerActivity"
                ));
                connector.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Settings.Panel exists only from API 29, which the enclosing Q check guarantees.
                Intent settingsIntent = new Intent(Settings.Panel.ACTION_WIFI);
                int requestCode = 123;
                connector.activity.startActivityForResult(settingsIntent, requestCode);
            }
        } else {
            WifiCallback callback = new WifiCallback(connector, 0);
            activity.executors.defaultExecutor.execute(new DispatchTask(activity, callback));
        }
    }

    /**
     * Flattens the top-level entries of a JSON object into strings; getString turns non-string
     * values into text, so {"n":5} gives n="5". A null input gives an empty map. A parse error is
     * recorded to Crashlytics and the map is returned as filled so far, so "not json" yields an
     * empty map.
     */
    public final Map<String, String> parseJsonMap(String s) {
        HashMap<String, String> res = new HashMap<>();
        if (s != null) {
            try {
                JSONObject o = new JSONObject(s);
                Iterator<String> it = o.keys();
                for (; it.hasNext(); ) {
                    String key = it.next();
                    res.put(key, o.getString(key));
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        return res;
    }

    /**
     * requestControl together with a userId other than the stored current user counts as remote
     * access. A nonzero navigationPopupTo pops the back stack up to and including that
     * destination. showNavUp treats the activity as MainActivity. The callback is only used by the
     * "http" action and runs once that action ends.
     */
    public void handleAppClick(
            NavController navController,
            BaseActivity activity,
            UserApp app,
            String userId,
            boolean requestControl,
            int navigationPopupTo,
            boolean showNavUp,
            Runnable callback
    ) {
        // Works on a clone because later steps rewrite the URL and its parameters (scheme,
        // isRemote, browser defaults), so the caller's tile keeps its original data.
        app = app.clone();
        String url = app.getAppData().getUrl();

        if (url == null) {
            return;
        }
        // Server-address links skip every later check, the remote-access gate included, and go out
        // as an implicit intent carrying only the data URI. The "oscar" form must match exactly,
        // while the other form ignores case.
        if (url.equals("oscar://changeserveraddress") || url.equalsIgnoreCase("silverTech://changeserveraddress")) {
            try {
                Intent intent = new Intent();
                intent.setData(app.getAppData().getUri());
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, R.string.unable_to_open_app, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // With outside links enabled, a URL that starts with none of AppFlavors.flavors
        // (case-insensitively) is opened as a VIEW intent and handling stops. If no app can take
        // it, openUri returns false and nothing else happens.
        if (this.projectConfig.getProjectConfig().isExternalLinksEnabled()) {
            boolean isOscarLink = false;
            for (String flavor : AppFlavors.flavors) {
                if (url.toLowerCase().startsWith(flavor.toLowerCase())) {
                    isOscarLink = true;
                    break;
                }
            }
            if (!isOscarLink) {
                openUri(activity, Uri.parse(url));
                return;
            }
        }

        // force the oscar url scheme
        AppData appData = app.getAppData();
        // Whichever flavor prefix the link used, every branch below, navigation included, sees the
        // URI under the "oscar" scheme.
        appData.setUrl(appData.getUri().buildUpon().scheme("oscar").build().toString());

        // A null userId never matches the stored id, so with requestControl set it always counts
        // as remote.
        final boolean isRemoteAccess = requestControl && !prefs.isCurrentUser(userId);

        if (app.isAppType("appstore") && isRemoteAccess) {
            FirebaseEvents.logSelectContent("addAppsForSenior", "ACTION");
        }
        //Disable Remote access if the app is not enabled for it
        if (isRemoteAccess) {
            // Only remote use is refused here; the same tile still opens for the local user.
            if (appData.isDisabledRemotely()) {
                Toast.makeText(activity, R.string.cannot_use_in_remote_control, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Starts every HOME activity whose lowercased package name contains both "android" and
        // "launcher". If at least one starts, finishAffinity closes this task's activities;
        // otherwise only the current activity finishes. Any exception also ends in finish.
        if (app.isAppType("exit")) {
            try {
                PackageManager packageManager = activity.getPackageManager();
                Intent homeIntent = new Intent("android.intent.action.MAIN");
                homeIntent.addCategory("android.intent.category.HOME");
                List<ResolveInfo> homeActivities = packageManager.queryIntentActivities(homeIntent, 0);
                boolean launcherStarted = false;
                if (!homeActivities.isEmpty()) {
                    for (ResolveInfo info : homeActivities) {
                        String packageName = info.activityInfo.packageName.toLowerCase();
                        if (packageName.contains("android") && packageName.contains("launcher")) {
                            Intent launcherIntent = new Intent("android.intent.action.MAIN");
                            launcherIntent.setPackage(packageName);
                            activity.startActivity(launcherIntent);
                            launcherStarted = true;
                        }
                    }
                }
                if (launcherStarted) {
                    activity.finishAffinity();
                } else {
                    activity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.finish();
            }
        } else if (app.isAppType("operator")) {
            this.operatorHandler.loadCallRequest(activity, navController, true);
        } else if (app.isAppType("external")) {
            AnalyticsTracker.logView("External");
            String scheme = app.getAppData().getURLScheme();

            if (scheme == null || !openUri(activity, Uri.parse(scheme))) {
                String packageName = app.getAppData().getExternalPackage();
                if (packageName != null) {
                    PackageManager pm = activity.getPackageManager();
                    try {
                        Intent appIntent = pm.getLaunchIntentForPackage(packageName);

                        if (appIntent == null) {
                            Intent addAppIntent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + packageName));
                            try {
                                activity.startActivity(addAppIntent);
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                                Toast.makeText(activity, R.string.unable_to_open_app, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            analytics.logAction("ExternalApp");
                            activity.startActivity(appIntent);
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
        } else if (app.isAppType("empty_app_placeholder")) {
            return;
        } else if (app.isAppType("camera")) {
            Intent cameraIntent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
            activity.startActivity(cameraIntent);
        } else if (app.isAppType("changeHomeApp")) {
            LauncherSelectActivity.switchToHomeLauncher(activity);
        } else if (app.isAppType("browser")) {
            // The target URL is read before the defaults are applied. The bookmarks and whitelist
            // parameters get an encoded default only when empty, and openWebView then adds the url
            // parameter to the clone.
            String urlParam = app.getAppData().getUrlParam("url");
            app.getAppData().setUrlParamIfEmpty("bookmarks", "%5B%5D");
            app.getAppData().setUrlParamIfEmpty("whitelist", "%5B%5D");
            openWebView(activity, userId, app, urlParam, requestControl);
        } else if (app.isAppType("wifi")) {
            openWifiPicker(activity);
        } else if (app.isAppType("news")) {
            MessageSendViewModel newsViewModel = new androidx.lifecycle.ViewModelProvider(activity).get(MessageSendViewModel.class);
            WebViewCallback webViewCallback = new WebViewCallback(this, activity, userId, app, requestControl);

            // The web view opens asynchronously: the user is fetched first, and WebViewCallback
            // opens the page with the value it receives, used as the target URL.
            newsViewModel.repository.fetchUser(userId, new MultiCallback(newsViewModel, webViewCallback));
        } else if (app.isAppType("volumeUp")) {
            // Direction +1 raises the volume and -1 lowers it; adjustVolume hands it to
            // VolumeAdjustTask.
            int direction = 1;
            this.adjustVolume(activity, direction);
        } else if (app.isAppType("volumeDown")) {
            int direction = -1;
            this.adjustVolume(activity, direction);
        } else if (app.isAppType("back")) {
            // The LiveData is observed forever, with no lifecycle owner, so the observer keeps
            // getting updates until something removes it.
            LiveData enabledData = OscarAccessibilityService.enableAccessibilityService(activity, this.projectConfig);
            this.accessibilityObserver = new NotificationObserver(this, activity, enabledData);
            enabledData.observeForever(this.accessibilityObserver);
        } else if (app.isAppType("http")) {
            io.reactivex.Observable observable;
            Uri uri = appData.getUri();
            // Every ending of this branch runs the wrapped callback through obs: success, error,
            // missing uri, missing url or method, or an unknown method.
            CompletionRunnable obs = new CompletionRunnable(callback, 1);

            if (uri != null) {
                observable = null;
                // The request comes entirely from query parameters of the tile URI. headers and
                // body are JSON objects parsed into string maps, and a missing or bad value gives
                // an empty map.
                String url2 = uri.getQueryParameter("url");
                String method = uri.getQueryParameter("method");
                String headersStr = uri.getQueryParameter("headers");
                String bodyStr = uri.getQueryParameter("body");

                if (url2 != null && method != null) {
                    Map<String, String> headers = this.parseJsonMap(headersStr);
                    Map<String, String> body = this.parseJsonMap(bodyStr);
                    // The method must match exactly and in upper case; "get" leaves observable
                    // null, so obs runs at once and no request is made. GET is the only method
                    // sent without a body.
                    switch (method) {
                        case "GET": {
                            observable = this.apiClient.applySchedulers(
                                    this.apiClient.apiService.customGet(url2, headers)
                            );
                            break;
                        }
                        case "POST": {
                            observable = this.apiClient.applySchedulers(
                                    this.apiClient.apiService.customPost(url2, headers, body)
                            );
                            break;
                        }
                        case "PUT": {
                            observable = this.apiClient.applySchedulers(
                                    this.apiClient.apiService.customPut(url2, headers, body)
                            );
                            break;
                        }
                        case "PATCH": {
                            observable = this.apiClient.applySchedulers(
                                    this.apiClient.apiService.customPatch(url2, headers, body)
                            );
                            break;
                        }
                        case "DELETE": {
                            observable = this.apiClient.applySchedulers(
                                    this.apiClient.apiService.customDelete(url2, headers, body)
                            );
                            break;
                        }
                    }

                    if (observable != null) {
                        // The same ToastCallback class handles both outcomes: mode 0 consumes the
                        // response and mode 1 the error. The subscription is kept in the
                        // activity's createDisposables.
                        io.reactivex.disposables.Disposable subscription = observable.subscribe(
                                new ToastCallback(activity, obs, 0),
                                new ToastCallback(activity, obs, 1)
                        );
                        activity.createDisposables.add(subscription);
                    } else {
                        obs.run();
                    }
                } else {
                    obs.run();
                }
            } else {
                obs.run();
            }
        } else {
            if (app.isAppType("contacts")) {
                String contactsUrl = appData.getUrl() + "&isRemote=" + isRemoteAccess;
                appData.setUrl(contactsUrl);
            }

            // The activity-scoped DeviceViewModel is given the user id and the tile id (stored as
            // userName) before navigating.
            DeviceViewModel userViewModel = new androidx.lifecycle.ViewModelProvider(activity).get(DeviceViewModel.class);
            userViewModel.userId = userId;
            userViewModel.userName = app.getId();
            Uri uri = appData.getUri();

            if (uri == null) {
                return;
            }

            try {
                // The MainActivity cast sits inside the try, so a ClassCastException from another
                // activity type is caught below like any navigation failure.
                if (navigationPopupTo != 0) {
                    NavOptions navOptions = new NavOptions.Builder().setPopUpTo(navigationPopupTo, true).build();
                    navController.navigate(uri, navOptions);
                } else if (showNavUp) {
                    ((MainActivity) activity).onItemUpdated("dashboard", null);
                    navController.navigate(uri);
                } else {
                    navController.navigate(uri);
                }
            } catch (Throwable e) {
                Objects.toString(appData.getUri());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Wraps the URL in a new UserApp and AppData and delegates to handleAppClick. By position,
     * addLauncher becomes requestControl, skip becomes navigationPopupTo and settings becomes
     * showNavUp.
     */
    public void handleUrlClick(
            NavController controller,
            BaseActivity activity,
            String url,
            String userId,
            boolean addLauncher,
            int skip,
            boolean settings,
            Runnable callback
    ) {
        UserApp app = new UserApp();
        AppData data = new AppData();
        data.setUrl(url);
        app.setAppData(data);
        handleAppClick(controller, activity, app, userId, addLauncher, skip, settings, callback);
    }


    /**
     * Returns true once an activity accepts the VIEW intent and false only on
     * ActivityNotFoundException; other exceptions reach the caller.
     */
    public boolean openUri(final Activity activity, final Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
        }
        return false;
    }


    /**
     * From Android 6 (M), without the WRITE_SETTINGS grant it opens the system page for this
     * package and returns without changing the volume, so the user must tap again after granting
     * it. FLAG_ACTIVITY_NEW_TASK is set because the context need not be an activity. Otherwise the
     * session's current user is fetched, VolumeAdjustTask applies the direction, and
     * VolumeServiceCallback shows the result.
     */
    public final void adjustVolume(final Context context, final int direction) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(context)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
        }

        UserRepository dataStore = this.session.userRepository;
        VolumeAdjustTask task = new VolumeAdjustTask(this.session, context, direction, true, new VolumeServiceCallback(context, DEFAULT_FLAG));
        dataStore.fetchUser(dataStore.idHelper.getUserId(), task);
    }

    /**
     * Android availability is checked first, so a tile unavailable both on Android and on this
     * device shows only the Android message. An available tile hides the view with GONE.
     */
    public void showAvailability(TextView helpTextView, UserApp app) {
        if (!app.getAppData().isAvailableOnAndroid()) {
            helpTextView.setText(R.string.app_not_available_on_android);
            helpTextView.setVisibility(View.VISIBLE);
            return;
        }
        if (!app.getAppData().isAvailableOnDevice()) {
            helpTextView.setText(AppContext.instance.isTabletLayout() ? R.string.app_not_available_on_tablet : R.string.app_not_available_on_phone);
            helpTextView.setVisibility(View.VISIBLE);
        } else {
            helpTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Changes the given tile's data: it adds the url parameter (the literal "null" when url is
     * null) and a trailing "&". When called from handleAppClick, that tile is the clone.
     */
    public final void openWebView(ContextActivity context, String userId, UserApp app, String url, boolean adminMode) {
        AppData appData = app.getAppData();
        appData.addUrlParam("url", url == null ? "null" : url);
        appData.setUrl(appData.getUrl() + "&");

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("app", app);
        intent.putExtra("isInAdminMode", adminMode);
        intent.putExtra("userID", userId);
        context.startActivity(intent);
    }
}
