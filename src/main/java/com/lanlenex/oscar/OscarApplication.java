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

import api.ApiClient;
import api.NotificationHelper;
import app.socket.SocketConnection;

import b1.m_2;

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
import data.ProjectConfigStore;
import app.data.UserActivityParser;
import app.data.UserRepository;

import di.AppComponent;
import app.di2.ContextModule;
import di.DaggerAppComponent;

import errors.ErrorReporter;

import analytics.events.FirebaseEvents;

import global.AppContext;

import location.LocationModule;

import app.imaging.Logger;

import modules.IpModule;
import modules.StackDumperModule;

import app.launcher.AppPreferences;
import settings.ContextConfigurator;
import settings.NotificationHelperLauncher;
import settings.ProjectSettings;

import startup.SdkInitializer;

import app.support.NumberUtils;
import app.support.UiHelper;

import app.telemetry.ImageCacheEncoder;

import debugui.StringUtils;

import tracking.AnalyticsTracker;
import tracking.ConfigManager;

import ui.AppEventListener;
import ui.DelayedTask;
import ui.StartupTask;

import app.viewmodel.HelperUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

/**
 * Holds the app-wide services taken from the DI component in onCreate. These fields are null until
 * onCreate has run, so methods that read userPreferences, featureFlags or sessionManager must not
 * be called earlier.
 */
public class OscarApplication extends BaseApplication {

    public static boolean inForeground = false, backgroundChecked = false;
    public static long startTimeMillis = System.currentTimeMillis();

    public SocketConnection socket;
    public AccountService tokenManager;
    public m_2<Boolean> loggedInLiveData = new m_2<>();

    public boolean socketStarted;
    public BaseActivity currentActivity;

    public ConfigManager configManager;
    public SessionManager sessionManager;
    public ProjectConfigStore onboardingRepository;
    public BroadcastHelper eventTracker;
    public NotificationHelper notificationSettings;
    public ProjectSettings userPreferences;
    public AppPreferences sessionPreferences;
    public AccountService pushTokenStore;
    public CallSessionStore featureFlags;
    public AppComponent appComponent;

    /**
     * Starts the external floating bar and the ongoing-call service only while the process is not
     * in the foreground. The two delayed StartupTask posts at the end are scheduled in every case.
     */
    public void startBackgroundServices() {
        backgroundChecked = false;
        if (!isAppInForeground()) {
            //start projects bottom nav
            if (userPreferences.getProjectConfig().isExternalFloatingBarEnabled()) {
                // The externalBarActive check keeps a second bar from being started. Any earlier
                // bar that is not always visible is stopped first, so the new intent replaces it.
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
                    // From API 26 (O), a service started from the background must use
                    // startForegroundService, which obliges the service to call startForeground
                    // soon after. Older versions use startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        OngoingCallService.isRunning = true;
                        startForegroundService(intent1);
                    } else {
                        OngoingCallService.isRunning = true;
                        startService(intent1);
                    }
                }
            }
        }
        // new Handler() binds to the calling thread's looper, so this method needs a looper
        // thread. Task 1 runs after 500 ms and task 0 after 2 s, so they run in the reverse of
        // their posting order.
        new Handler().postDelayed(new DelayedTask(new StartupTask(this, 0), 0), 2_000L);
        new Handler().postDelayed(new DelayedTask(new StartupTask(this, 1), 0), 500L);
    }

    /**
     * Only IMPORTANCE_FOREGROUND counts. A visible but unfocused process, or one running only a
     * foreground service, reports false.
     */
    public static boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        return (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
    }

    /**
     * Every SIM state other than UNKNOWN and ABSENT counts as present, including states such as
     * PIN_REQUIRED. A missing telephony service also returns false.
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
        // Applied to the base context before super stores it. onCreate applies it again to the
        // application itself.
        ContextConfigurator.apply(base);
        super.attachBaseContext(base);
    }

    /**
     * Returns null rather than creating a socket when connectSocket has not run yet. The null is
     * only logged, so callers must check for it.
     */
    public SocketConnection getSocketConnection() {
        if (socket == null) {
            String msg = "Socket connection is null";
            Logger.log(msg);
        }

        return socket;
    }

    /**
     * The bar is stopped only when it is enabled, configured and not marked always visible. An
     * always-visible bar keeps running.
     */
    public final void stopFloatingBarService() {
        if ((userPreferences.getProjectConfig().isExternalFloatingBarEnabled()) &&
                (userPreferences.getProjectConfig().getExternalFloatingBar() != null) &&
                (!userPreferences.getProjectConfig().getExternalFloatingBar().isAlwaysVisible())) {
            stopService(new Intent(this, BottomNavService.class));
        }
    }

    public void connectSocket() {
        // Locks on the application, so concurrent callers create at most one socket. An existing
        // but disconnected socket is reconnected, not replaced.
        synchronized (this) {
            if (socket == null) {
                socket = sessionManager.createSocket();
                socket.connect();
            } else if (!socket.isConnected()) {
                socket.connect();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ContextConfigurator.apply(this);

        //init dependency injection
        AppContext.instance = this;
        ContextModule contextModule = new ContextModule(this);
        LocationModule locationModule = new LocationModule(10);
        IpModule ipModule = new IpModule(2);
        StackDumperModule stackDumperModule = new StackDumperModule(2);
        ImageCacheEncoder imageCacheEncoder = new ImageCacheEncoder(6);

        DaggerAppComponent component = new DaggerAppComponent(contextModule, locationModule, ipModule, stackDumperModule, imageCacheEncoder, null);
        appComponent = component;
        tokenManager = component.accountServiceProvider.get();
        Context context = contextModule.context;
        // Startup stops here with a NullPointerException if the module holds no context.
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        PushHandler pushHandler = component.pushHandlerProvider.get();
        AccountService accountService = component.accountServiceProvider.get();
        BroadcastHelper broadcastHelper = component.broadcastHelperProvider.get();
        UserRepository userRepository = component.userRepositoryProvider.get();
        UserActivityParser creatorResolver = component.userActivityParserProvider.get();
        ProjectSettings projectSettings = component.projectSettingsProvider.get();
        AppPreferences appSettings = component.appPreferencesProvider.get();
        // The session manager gets its dependencies from separate provider calls. Whether they are
        // the same objects as the fields assigned below depends on the component's scoping.
        sessionManager = new SessionManager(context, pushHandler, accountService, broadcastHelper, userRepository, creatorResolver, projectSettings, appSettings);
        configManager = component.configManager();
        onboardingRepository = component.projectConfigStoreProvider.get();
        eventTracker = component.broadcastHelperProvider.get();
        notificationSettings = component.notificationHelperProvider.get();
        userPreferences = component.projectSettingsProvider.get();
        sessionPreferences = component.appPreferencesProvider.get();
        pushTokenStore = component.accountServiceProvider.get();
        featureFlags = component.callSessionStoreProvider.get();

        sendBroadcast(new Intent("stopAccessibilityService"));
        HelperUtils.setUserId(sessionPreferences.getUserId());

        // send the events that were queued before analytics was ready
        FirebaseEvents.analytics = FirebaseAnalytics.getInstance(this);
        // The queue is cleared only after every bundle has been attempted. A bundle whose logging
        // throws is printed and dropped, not kept for a retry.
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
        // A missing key breaks out of the whole block, so the user properties below are skipped as
        // well. A NameNotFoundException is recorded and the user properties are still set.
        setupFlurry:
        {
            try {
                String flurryKey = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData
                        .getString("com.lanlenex.oscar.analytics.FLURRY_API_KEY");
                if (flurryKey == null) {
                    break setupFlurry;
                }
                i7.b_2.a_2 flurryBuilder = new i7.b_2.a_2();
                flurryBuilder.f = false;
                flurryBuilder.b = true;
                flurryBuilder.c = true;
                flurryBuilder.a = 2;
                flurryBuilder.d = i7.f_2.a;
                flurryBuilder.a(this, flurryKey);
            } catch (PackageManager.NameNotFoundException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            String userId = preferences.getUserId();
            String projectId = preferences.getProjectId();
            // Falls back to an empty set when no roles are stored. The set is copied into a new
            // list before it is passed on.
            Set<String> roles = preferences.sharedPreferences.getStringSet("project_role", Collections.emptySet());
            AnalyticsTracker.setUserProperties(userId, projectId, new ArrayList<>(roles));
        }

        com.onesignal.q0_2.e_2 oneSignalBuilder = new com.onesignal.q0_2.e_2(this, null);
        oneSignalBuilder.e = 3;
        oneSignalBuilder.d = true;
        com.onesignal.q0_2.C = oneSignalBuilder;
        Context oneSignalContext = oneSignalBuilder.a;
        oneSignalBuilder.a = null;
        try {
            Bundle metaData = oneSignalContext.getPackageManager()
                    .getApplicationInfo(oneSignalContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String projectNumber = metaData.getString("onesignal_google_project_number");
            // Values longer than four characters keep only what follows the first four, e.g. a
            // 10-character value becomes its last 6. Null values, or values of four characters or
            // fewer, pass through unchanged.
            String senderId = projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber;
            String appId = metaData.getString("onesignal_app_id");
            com.onesignal.q0_2.e_2 initBuilder = com.onesignal.q0_2.C;
            com.onesignal.q0_2.s(oneSignalContext, senderId, appId, initBuilder.b, initBuilder.c);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // A failure while creating or destroying this WebView is recorded and does not stop
            // startup.
            WebView myWebView = new WebView(this);
            myWebView.destroy();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        //init connectivity flag
        loggedInLiveData.j(NumberUtils.isOnline(this));

        // The last argument is the channel id that notifications refer to. Changing an id adds a
        // new channel instead of altering the existing one.
        NotificationHelperLauncher.createChannel(this, StringUtils.resolveString(this, R.string.app_name_notification),
                getString(R.string.notification_chanel), NotificationManager.IMPORTANCE_DEFAULT, "Oscar_notification");
        NotificationHelperLauncher.createChannel(this, getString(R.string.calls_notification_chanel_title),
                getString(R.string.calls_notification_chanel_description), NotificationManager.IMPORTANCE_HIGH, "Oscar_call_notification");
        NotificationHelperLauncher.createChannel(this, getString(R.string.reminders_notification_chanel_title),
                getString(R.string.reminders_notification_chanel_description), NotificationManager.IMPORTANCE_HIGH, "Oscar_reminder_notification");
        NotificationHelperLauncher.createChannel(this, getString(R.string.bottom_nav_notification_chanel_title),
                getString(R.string.bottom_nav_notification_chanel_description), NotificationManager.IMPORTANCE_HIGH, "Oscar_bottom_nav_notification");

        com.facebook.e_2.k(getApplicationContext());
        SdkInitializer.initialize(this, null);

        configureImageLoader();

        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
        ErrorReporter.handler = new AppEventListener(this, 0);
        new HashMap<>();
        ProjectConfigStore configStore = onboardingRepository;
        m_2 projectConfigData = new m_2<>();
        ApiClient apiClient = configStore.api;
        String projectId = configStore.preferences.getProjectId();
        // Runs asynchronously: onCreate does not wait for it. Results go to ProjectConfigObserver
        // and errors to ResultHandler.ERROR_HANDLER, so the rest of startup may still see the
        // previous project config.
        apiClient.schedule(apiClient.service.getProjectConfig(apiClient.auth.getToken(), projectId))
                .subscribe(new ProjectConfigObserver(configStore, projectConfigData), ResultHandler.ERROR_HANDLER);
        String token = FirebaseInstanceId.getInstance().getToken();
        // The token can be null before the instance ID is ready. In that case no device
        // registration happens here.
        if (token != null) {
            tokenManager.registerDevice(token);
        }
        eventTracker.observeBroadcast(AppContext.instance, Intent.ACTION_BATTERY_CHANGED,
                new AppEventListener(this, 1));
    }

    /**
     * Builds the loader configuration with a 20 MB memory cache and a 50 MB disk cache. The loader
     * keeps only its first configuration, so a later call just logs a warning.
     */
    private void configureImageLoader() {
        Context context = getApplicationContext();
        q8.c_2.b_2 optionsBuilder = new q8.c_2.b_2();
        optionsBuilder.h = true;
        optionsBuilder.i = true;
        optionsBuilder.m = true;
        q8.c_2 imageOptions = optionsBuilder.a();
        q8.e_2.b_2 builder = new q8.e_2.b_2(context);
        if (builder.g != null || builder.h != null) {
            z8.c_2.c(5, null,
                    "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        builder.l = 3;
        ImageCacheEncoder fileNameGenerator = new ImageCacheEncoder(5);
        if (builder.q != null) {
            z8.c_2.c(5, null, "diskCache() and diskCacheFileNameGenerator() calls overlap each other");
        }
        builder.r = fileNameGenerator;
        if (builder.q != null) {
            z8.c_2.c(5, null, "diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
        }
        // 50 × 1024 × 1024 = 52,428,800 bytes.
        builder.o = 50 * 1024 * 1024;
        builder.a(2);
        if (builder.g != null || builder.h != null) {
            z8.c_2.c(5, null,
                    "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        builder.k = 5;
        builder.u = imageOptions;
        // 20971520 bytes = 20 × 1024 × 1024, the same value stored in n below.
        p8.a_2 memoryCache = new p8.a_2(20971520);
        if (builder.n != 0) {
            z8.c_2.c(5, null, "memoryCache() and memoryCacheSize() calls overlap each other");
        }
        builder.p = memoryCache;
        z8.c_2.c(5, null, "memoryCache() and memoryCacheSize() calls overlap each other");
        builder.n = 20971520;
        builder.a(1);
        builder.b = 500;
        builder.c = 500;
        builder.d = 500;
        builder.e = 500;
        builder.f = null;
        q8.d_2 imageLoader = q8.d_2.e();

        // fill the settings that were not set with defaults
        if (builder.g == null) {
            builder.g = q8.a_2.a(builder.k, builder.l, builder.m);
        } else {
            builder.i = true;
        }
        if (builder.h == null) {
            builder.h = q8.a_2.a(builder.k, builder.l, builder.m);
        } else {
            builder.j = true;
        }
        if (builder.q == null) {
            if (builder.r == null) {
                builder.r = new LocationModule(8);
            }
            Context cacheContext = builder.a;
            n8.a_2 nameGenerator = builder.r;
            long diskCacheSize = builder.o;
            File cacheDir = y5.a_2.a(cacheContext, false);
            File reserveDir = new File(cacheDir, "uil-images");
            // Falls back to the cache directory itself when the subdirectory cannot be created.
            if (!reserveDir.exists() && !reserveDir.mkdir()) {
                reserveDir = cacheDir;
            }
            k8.a_2 diskCache;
            createDiskCache:
            {
                File unlimitedReserveDir;
                // A size of zero or less means no limit, so the unlimited cache is used. If the
                // size-limited cache throws IOException, the error is logged and control falls
                // through to the unlimited cache.
                if (diskCacheSize <= 0L) {
                    unlimitedReserveDir = reserveDir;
                } else {
                    File individualDir = y5.a_2.a(cacheContext, true);
                    File individualImagesDir = new File(individualDir, "uil-images");
                    File lruDir = !individualImagesDir.exists() && !individualImagesDir.mkdir() ? individualDir : individualImagesDir;
                    unlimitedReserveDir = reserveDir;
                    try {
                        diskCache = new m8.b_2(lruDir, reserveDir, nameGenerator, diskCacheSize, 0);
                        break createDiskCache;
                    } catch (IOException e) {
                        z8.c_2.b(e);
                    }
                }
                File unlimitedDir = y5.a_2.a(cacheContext, true);
                diskCache = new l8.b_2(unlimitedDir, unlimitedReserveDir, nameGenerator);
            }
            builder.q = diskCache;
        }
        // p was already set above, so this branch runs only when no memory cache was supplied.
        if (builder.p == null) {
            Context memoryContext = builder.a;
            int memoryCacheSize = builder.n;
            // Uses an eighth of the memory class, e.g. 192 × 1048576 / 8 = 25,165,824 bytes (24
            // MB). The int product holds for memory classes up to 2047.
            if (memoryCacheSize == 0) {
                ActivityManager activityManager = (ActivityManager) memoryContext.getSystemService(Context.ACTIVITY_SERVICE);
                int memoryClass = activityManager.getMemoryClass();
                // a large heap app gets its cache from the large memory class
                memoryCacheSize = ((memoryContext.getApplicationInfo().flags & 0x100000) != 0
                        ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
            }
            builder.p = new p8.a_2(memoryCacheSize);
        }
        if (builder.s == null) {
            builder.s = new v8.a_2(builder.a);
        }
        if (builder.t == null) {
            builder.t = new t8.a_2(false);
        }
        if (builder.u == null) {
            builder.u = new q8.c_2.b_2().a();
        }
        q8.e_2 configuration = new q8.e_2(builder, null);
        // Locks on the loader so two initializations cannot both install a configuration. A
        // configuration is stored only when none is present yet.
        synchronized (imageLoader) {
            if (imageLoader.a == null) {
                z8.c_2.a("Initialize ImageLoader with configuration");
                imageLoader.b = new q8.g_2(configuration);
                imageLoader.a = configuration;
            } else {
                z8.c_2.c(5, null,
                        "Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.");
            }
        }
    }

    public boolean isTabletLayout() {
        // An explicit project orientation decides: "landscape" gives true and any other value
        // gives false. The tablet resource flag is used only when no orientation is set.
        String screenOrientation = userPreferences.getProjectConfig().getScreenOrientation();
        if (screenOrientation != null) {
            return screenOrientation.equals("landscape");
        } else {
            return getResources().getBoolean(R.bool.is_tablet);
        }
    }
}
