/*
 * Sets up the whole app process on creation: it builds the dependency component and copies its
 * stores into public fields, hand-builds a SessionManager from them, sends analytics events queued
 * before Firebase was ready, and starts the Flurry, OneSignal and Facebook SDKs. It then creates
 * four notification channels, configures the global image loader, starts an asynchronous
 * project-config fetch, registers the push token and listens for battery broadcasts. Activities
 * and fragments read the public fields, including appComponent and the stores, after onCreate has
 * filled them. startBackgroundServices starts the floating bar and ongoing-call services while the
 * process is not foreground, and connectSocket lazily creates or reopens the shared socket.
 */
package com.lanlenex.oscar;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebView;

import account.AccountService;

import app.socket.ApiRepository;
import app.socket.NotificationHelper;
import app.socket.SocketConnection;

import androidx.lifecycle.MutableLiveData;

import base.BaseApplication;

import app.calls.CallSessionStore;

import app.callbacks2.ResultHandler;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.network.PushHandler;
import com.lanlenex.oscar.services.BottomNavService;
import com.lanlenex.oscar.services.OngoingCallService;
import com.lanlenex.silvertech.R;

import core.SessionManager;

import app.data.BroadcastHelper;
import data.ProjectConfigObserver;
import app.data.ProjectConfigStore;
import app.data.UserActivityParser;
import app.data.UserRepository;

import app.di2.AppComponent;
import app.di2.ContextModule;
import di.DaggerAppComponent;

import io.reactivex.plugins.RxJavaPlugins;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import analytics.events.FirebaseEvents;

import app.core.AppContext;

import location.LocationModule;

import app.imaging.Logger;

import modules.IpModule;
import modules.StackDumperModule;

import app.launcher.AppPreferences;
import settings.ContextConfigurator;

import com.facebook.appevents.AppEventsLogger;

import app.support.NumberUtils;
import app.support.UiHelper;

import app.telemetry.ImageCacheEncoder;

import app.telemetry.StringUtils;

import app.events2.AnalyticsTracker;

import ui.AppEventListener;
import ui.DelayedTask;
import ui.StartupTask;

import app.viewmodel.HelperUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public class OscarApplication extends BaseApplication {

    /**
     * backgroundChecked is cleared at the start of every startBackgroundServices call.
     */
    public static boolean inForeground = false, backgroundChecked = false;
    /**
     * Set once when the class is first initialised, so it marks roughly when the process started.
     */
    public static long startTimeMillis = System.currentTimeMillis();

    /**
     * Null until connectSocket first runs; getSocketConnection hands back whatever is here, null
     * included.
     */
    public SocketConnection socket;
    public AccountService tokenManager;
    /**
     * Holds the connectivity check that onCreate posts through NumberUtils.isOnline(this),
     * whatever its name says.
     */
    public MutableLiveData<Boolean> loggedInLiveData = new MutableLiveData<>();

    public boolean socketStarted;
    public BaseActivity currentActivity;

    /**
     * This field and the stores below it stay null until onCreate fills them from the component,
     * so any caller that runs before then sees null.
     */
    public app.launcher.ProjectConfigStore configManager;
    public SessionManager sessionManager;
    public ProjectConfigStore onboardingRepository;
    public BroadcastHelper eventTracker;
    public NotificationHelper notificationSettings;
    public app.launcher.ProjectConfigStore userPreferences;
    public AppPreferences sessionPreferences;
    public AccountService pushTokenStore;
    public CallSessionStore featureFlags;
    public AppComponent appComponent;

    /**
     * Both service checks apply only while the process is not foreground. The floating bar is
     * stopped and started again only if the project enables it and BottomNavService reports no
     * active bar. The call service starts only if a call is active, push is registered, the
     * service is not flagged as running and overlay permission is granted. The two startup tasks
     * are posted in every case.
     */
    public void startBackgroundServices() {
        backgroundChecked = false;
        if (!isAppInForeground()) {
            //start projects bottom nav
            if (userPreferences.getProjectConfig().isExternalFloatingBarEnabled()) {
                if (!BottomNavService.externalBarActive) {
                    stopFloatingBarService();
                    Intent intent = BottomNavService.createIntent(this,
                            userPreferences.getProjectConfig().getExternalFloatingBar(), true);
                    UiHelper.startForegroundIfAllowed(this, intent);
                }
            }
            // ongoing call service
            if (featureFlags.isCallActive() && featureFlags.pushRegistered && !OngoingCallService.isRunning) {
                if (UiHelper.checkOverlayPermission(this)) {
                    Intent intent1 = new Intent(this, OngoingCallService.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The flag is set before the start call, so a second call made before the
                        // service runs does not start it twice. On Android O and later,
                        // startForegroundService requires the service to call startForeground soon
                        // after it starts.
                        OngoingCallService.isRunning = true;
                        startForegroundService(intent1);
                    } else {
                        OngoingCallService.isRunning = true;
                        startService(intent1);
                    }
                }
            }
        }
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one. Task 1, at 500 ms, fires before task 0, at 2,000 ms, even though it
        // is posted second.
        new Handler().postDelayed(new DelayedTask(new StartupTask(this, 0), 0), 2_000L);
        new Handler().postDelayed(new DelayedTask(new StartupTask(this, 1), 0), 500L);
    }

    /**
     * getMyMemoryState fills the importance for this process only. Only IMPORTANCE_FOREGROUND
     * counts, so a process that is merely visible, or is running a service, returns false.
     */
    public static boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        return (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
    }

    /**
     * SIM_STATE_UNKNOWN (which also logs a wtf) and SIM_STATE_ABSENT return false. Any other state
     * returns true, including states such as PIN required or not ready. A missing TelephonyManager
     * also returns false.
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if(telMgr!=null) {
            switch (telMgr.getSimState()) {
                case TelephonyManager.SIM_STATE_UNKNOWN:
                    Log.wtf("OscarApplication", "Simstate unkwnon");
                    return false;
                case TelephonyManager.SIM_STATE_ABSENT:
                    return false;
                default:
                    return true;
            }
        }
        return false;
    }

    @Override
    public void attachBaseContext(Context base) {
        ContextConfigurator.apply(base);
        super.attachBaseContext(base);
    }

    /**
     * Returns null before connectSocket has run; the null case is only logged, so callers must
     * check the result.
     */
    public SocketConnection getSocketConnection() {
        if (socket == null) {
            String msg = "Socket connection is null";
            Logger.debug(msg);
        }

        return socket;
    }

    /**
     * The service is stopped only if the bar is enabled, its config exists and it is not always
     * visible. An always-visible bar is never stopped here, including by the restart in
     * startBackgroundServices.
     */
    public final void stopFloatingBarService() {
        if ((userPreferences.getProjectConfig().isExternalFloatingBarEnabled()) &&
                (userPreferences.getProjectConfig().getExternalFloatingBar() != null) &&
                (!userPreferences.getProjectConfig().getExternalFloatingBar().isAlwaysVisible())) {
            stopService(new Intent(this, BottomNavService.class));
        }
    }

    /**
     * Locking on the application means concurrent callers cannot create two sockets.
     * sessionManager must already exist, so this must not run before onCreate.
     */
    public void connectSocket() {
        synchronized (this) {
            // Mended: these called connect(), which only queues the "user:updated:ack" emit until a
            // connection exists; reconnect() is what opens it.
            if (socket == null) {
                socket = sessionManager.createSocket();
                socket.reconnect();
            } else if (!socket.isConnected()) {
                socket.reconnect();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ContextConfigurator.apply(this);

        //init dependency injection
        AppContext.set(this);
        ContextModule contextModule = new ContextModule(this);
        LocationModule locationModule = new LocationModule(10);
        IpModule ipModule = new IpModule(2);
        StackDumperModule stackDumperModule = new StackDumperModule(2);
        ImageCacheEncoder imageCacheEncoder = new ImageCacheEncoder(6);

        DaggerAppComponent component = new DaggerAppComponent(contextModule, locationModule, ipModule, stackDumperModule, imageCacheEncoder, null);
        // The same component goes into three fields; fragments cast appComponent back to
        // DaggerAppComponent, which only works because this instance is stored here.
        this.component = applicationComponent = appComponent = component;
        tokenManager = component.accountServiceProvider.get();
        Context context = contextModule.context;
        // Throws NullPointerException with this message if the module was built without a context.
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        PushHandler pushHandler = component.pushHandlerProvider.get();
        AccountService accountService = component.accountServiceProvider.get();
        BroadcastHelper broadcastHelper = component.broadcastHelperProvider.get();
        UserRepository userRepository = component.userRepositoryProvider.get();
        UserActivityParser creatorResolver = component.userActivityParserProvider.get();
        app.launcher.ProjectConfigStore projectSettings = component.projectSettingsProvider.get();
        AppPreferences appSettings = component.appPreferencesProvider.get();
        // The SessionManager is built by hand from eight provider values rather than injected;
        // connectSocket relies on it through createSocket.
        sessionManager = new SessionManager(context, pushHandler, accountService, broadcastHelper, userRepository, creatorResolver, projectSettings, appSettings);
        configManager = component.configManager();
        onboardingRepository = component.projectConfigRepositoryProvider.get();
        eventTracker = component.broadcastHelperProvider.get();
        notificationSettings = component.notificationHelperProvider.get();
        userPreferences = component.projectSettingsProvider.get();
        sessionPreferences = component.appPreferencesProvider.get();
        pushTokenStore = component.accountServiceProvider.get();
        featureFlags = component.callSessionStoreProvider.get();

        sendBroadcast(new Intent("stopAccessibilityService"));
        HelperUtils.setCrashUserId(sessionPreferences.getUserId());

        // send the events that were queued before analytics was ready
        FirebaseEvents.analytics = FirebaseAnalytics.getInstance(this);
        // Each queued bundle is logged as "select_content". If one bundle throws, its stack trace
        // is printed and the loop carries on with the rest. The list is cleared afterwards, so
        // each event is sent once.
        if (FirebaseEvents.pendingEvents.size() > 0) {
            for (Bundle bundle : FirebaseEvents.pendingEvents) {
                try {
                    FirebaseEvents.analytics.logEvent("select_content", bundle);
                    Objects.toString(bundle.get("item_name"));
                    Objects.toString(bundle.get("content_type"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            FirebaseEvents.pendingEvents.clear();
        }

        AppPreferences preferences = sessionPreferences;
        // If the key is absent, break leaves the whole labelled block, so user properties are not
        // set either. If the package lookup fails, the exception is recorded and the user
        // properties are still set.
        setupFlurry:
        {
            try {
                String flurryKey = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData
                        .getString("com.lanlenex.oscar.analytics.FLURRY_API_KEY");
                if (flurryKey == null) {
                    break setupFlurry;
                }
                com.flurry.android.FlurryAgent.Builder flurryBuilder = new com.flurry.android.FlurryAgent.Builder();
                flurryBuilder.f = false;
                flurryBuilder.b = true;
                flurryBuilder.c = true;
                flurryBuilder.a = 2;
                flurryBuilder.d = i7.f_2.a;
                flurryBuilder.build(this, flurryKey);
            } catch (PackageManager.NameNotFoundException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            String userId = preferences.getUserId();
            String projectId = preferences.getProject();
            // Falls back to an empty set when no roles are stored, so the tracker always receives
            // a list, possibly empty.
            Set<String> roles = preferences.sharedPreferences.getStringSet("project_role", Collections.emptySet());
            AnalyticsTracker.setUserProperties(userId, projectId, new ArrayList<>(roles));
        }

        // The builder is installed as OneSignal's init builder, and its context is taken out and
        // then cleared before init runs with values from the manifest meta-data.
        com.onesignal.OneSignal.Builder oneSignalBuilder = com.onesignal.OneSignal.startInit(this);
        oneSignalBuilder.e = 3;
        oneSignalBuilder.d = true;
        com.onesignal.OneSignal.mInitBuilder = oneSignalBuilder;
        Context oneSignalContext = oneSignalBuilder.mContext;
        oneSignalBuilder.mContext = null;
        try {
            Bundle metaData = oneSignalContext.getPackageManager()
                    .getApplicationInfo(oneSignalContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String projectNumber = metaData.getString("onesignal_google_project_number");
            // The sender id is the project number without its first four characters when it is
            // longer than four; for example "xxxx123456" becomes "123456". A shorter value is
            // passed unchanged, and null stays null.
            String senderId = projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber;
            String appId = metaData.getString("onesignal_app_id");
            com.onesignal.OneSignal.Builder initBuilder = com.onesignal.OneSignal.mInitBuilder;
            com.onesignal.OneSignal.init(oneSignalContext, senderId, appId, initBuilder.mNotificationOpenedHandler, initBuilder.mNotificationReceivedHandler);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // A WebView is created and destroyed at once; if that throws, the exception goes to
        // Crashlytics instead of stopping startup.
        try {
            WebView myWebView = new WebView(this);
            myWebView.destroy();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        //init connectivity flag
        loggedInLiveData.postValue(NumberUtils.isOnline(this));

        // The last argument of each call is the channel id that notifications must post to:
        // general at default importance, and calls, reminders and bottom nav at high importance.
        app.launcher.NotificationHelper.createChannel(this, StringUtils.resolveString(this, R.string.app_name_notification),
                getString(R.string.notification_chanel), NotificationManager.IMPORTANCE_DEFAULT, "Oscar_notification");
        app.launcher.NotificationHelper.createChannel(this, getString(R.string.calls_notification_chanel_title),
                getString(R.string.calls_notification_chanel_description), NotificationManager.IMPORTANCE_HIGH, "Oscar_call_notification");
        app.launcher.NotificationHelper.createChannel(this, getString(R.string.reminders_notification_chanel_title),
                getString(R.string.reminders_notification_chanel_description), NotificationManager.IMPORTANCE_HIGH, "Oscar_reminder_notification");
        app.launcher.NotificationHelper.createChannel(this, getString(R.string.bottom_nav_notification_chanel_title),
                getString(R.string.bottom_nav_notification_chanel_description), NotificationManager.IMPORTANCE_HIGH, "Oscar_bottom_nav_notification");

        com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this, null);

        configureImageLoader();

        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
        // Errors that RxJava cannot deliver to a subscriber go to this listener instead of
        // RxJava's default handler, which rethrows them.
        RxJavaPlugins.setErrorHandler(new AppEventListener(this, 0));
        new HashMap<>();
        ProjectConfigStore configStore = onboardingRepository;
        MutableLiveData projectConfigData = new MutableLiveData<>();
        ApiRepository apiClient = configStore.cache;
        String projectId = configStore.preferences.getProject();
        // Runs asynchronously: onCreate does not wait for it. Results go to ProjectConfigObserver
        // and errors to ResultHandler.CASE_11 (prints the stack trace), so the rest of startup may still see the
        // previous project config.
        apiClient.applySchedulers(apiClient.apiService.getProjectConfig(apiClient.session.getToken(), projectId))
                .subscribe(new ProjectConfigObserver(configStore, projectConfigData), ResultHandler.CASE_11);
        // The token can be null before Firebase has issued one; in that case nothing is registered
        // on this start.
        String token = FirebaseInstanceId.getInstance().getToken();
        if (token != null) {
            tokenManager.registerDevice(token);
        }
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the listener also receives the last
        // battery state as soon as it is registered.
        eventTracker.observeBroadcast(AppContext.instance, Intent.ACTION_BATTERY_CHANGED,
                new AppEventListener(this, 1));
    }

    /**
     * Images are cached in memory and on disk, with EXIF orientation applied. Five worker threads
     * process the newest request first (LIFO), and cached images are limited to 500 by 500 pixels
     * in both caches.
     */
    private void configureImageLoader() {
        Context context = getApplicationContext();
        DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        ImageCacheEncoder fileNameGenerator = new ImageCacheEncoder(5);
        // 50 × 1024 × 1024 = 52,428,800 bytes; 20971520 bytes = 20 × 1024 × 1024.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .diskCacheFileNameGenerator(fileNameGenerator::transform)
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .threadPoolSize(5)
                .defaultDisplayImageOptions(imageOptions)
                .memoryCache(new LruMemoryCache(20971520))
                .memoryCacheSize(20971520)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCacheExtraOptions(500, 500)
                .diskCacheExtraOptions(500, 500, null)
                .build();
        // The loader keeps only its first configuration; a later init just logs a warning.
        ImageLoader.getInstance().init(configuration);
    }

    /**
     * A configured orientation takes priority: exactly "landscape" returns true, and any other
     * value returns false, including "Landscape" because the match is case-sensitive. Only a null
     * orientation falls back to the is_tablet resource.
     */
    public boolean isTabletLayout() {
        String screenOrientation = userPreferences.getProjectConfig().getScreenOrientation();
        if (screenOrientation != null) {
            return screenOrientation.equals("landscape");
        } else {
            return getResources().getBoolean(R.bool.is_tablet);
        }
    }
}
