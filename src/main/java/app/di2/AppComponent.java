package app.di2;

import account.AccountService;
import app.call.incoming.CallConfig;
import app.calls.CallManager;
import app.calls.CallSessionStore;
import app.calls2.CallFetcher;
import app.calls2.CallNotifier;
import app.data.BroadcastHelper;
import app.data.ChatMessageSync;
import app.data.ChatSyncFactory;
import app.data.ChatSyncWiring;
import app.data.ContactRepository;
import app.data.ContactsRepository;
import app.data.ConversationPresenter;
import app.data.GroupChatSaver;
import app.data.MedicationSaver;
import app.data.NotificationRepository;
import app.data.PendingTaskHandler;
import app.data.ReminderStore;
import app.data.RepositoryHolder;
import app.data.RideStore;
import app.data.ServiceHolder;
import app.data.TaxiStationPresenter;
import app.data.UserActivityParser;
import app.data.UserAppSaver;
import app.data.UserRepository;
import app.data.WeatherRepository;
import app.events2.AppEventLogger;
import app.executor.ExecutorHolder;
import app.launcher.ActionHandler;
import app.launcher.ActivityFormatter;
import app.launcher.AppPreferences;
import app.launcher.CallErrorHandler;
import app.launcher.LocalCache;
import app.launcher.LocationHelper;
import app.launcher.LogoutManager;
import app.launcher.ProjectConfigStore;
import app.launcher.ScreenSaverScheduler;
import app.launcher.SessionHolder;
import app.reminder.ReminderScheduler;
import app.socket.ApiRepository;
import app.socket.NotificationHelper;
import app.ui.CallRouter;
import com.lanlenex.oscar.db.AppDatabase;
import com.lanlenex.oscar.network.PushHandler;

/**
 * The app's dependency graph as its callers read it. Each service has one provider, which callers
 * reach under many names: the first name of each declaration is the provider DaggerAppComponent
 * sets, and the other names hand on to it. The methods make the helpers that are new for each call.
 */
public abstract class AppComponent {
    public vf.a_2<AccountService> accountServiceProvider,
            accountService = () -> accountServiceProvider.get(),
            apiServiceProvider = accountService, appControllerProvider = accountService,
            appRepositoryProvider = accountService, authRepositoryProvider = accountService,
            callServiceProvider = accountService, contextFactory = accountService,
            groupChatRepositoryProvider = accountService, myAppsProvider = accountService,
            noteRepositoryProvider = accountService, repositoryProvider = accountService,
            settingsStoreProvider = accountService, uploadHelperProvider = accountService,
            uploadProvider = accountService, uploadRepositoryProvider = accountService,
            uploaderProvider = accountService, waveformUploaderProvider = accountService;
    public vf.a_2<ProjectConfigStore> projectConfigStoreProvider,
            apiConfigProvider = () -> projectConfigStoreProvider.get(),
            appExecutorsProvider = apiConfigProvider, cacheProvider = apiConfigProvider,
            cacheRepository = apiConfigProvider, cacheRepositoryProvider = apiConfigProvider,
            configManagerProvider = apiConfigProvider, configStoreProvider = apiConfigProvider,
            loggerProvider = apiConfigProvider, navigationManagerProvider = apiConfigProvider,
            pageHelperProvider = apiConfigProvider, pageMarshallerProvider = apiConfigProvider,
            pageProvider = apiConfigProvider, pageRepositoryProvider = apiConfigProvider,
            projectConfigProvider = apiConfigProvider, projectSettingsProvider = apiConfigProvider;
    public vf.a_2<CallSessionStore> callSessionStoreProvider,
            analyticsHelperProvider = () -> callSessionStoreProvider.get(),
            analyticsProvider = analyticsHelperProvider,
            backgroundProcessorProvider = analyticsHelperProvider,
            groupChatEventBuilderProvider = analyticsHelperProvider,
            messageRepositoryProvider = analyticsHelperProvider,
            networkMonitorProvider = analyticsHelperProvider,
            permissionManagerProvider = analyticsHelperProvider,
            seniorRepositoryProvider = analyticsHelperProvider,
            settingsRepositoryProvider = analyticsHelperProvider,
            syncManagerProvider = analyticsHelperProvider,
            uiStateProvider = analyticsHelperProvider, uiTrackerProvider = analyticsHelperProvider,
            userDatabaseProvider = analyticsHelperProvider,
            workerProvider = analyticsHelperProvider;
    public vf.a_2<ActionHandler> actionHandlerProvider,
            analyticsManagerProvider = () -> actionHandlerProvider.get(),
            analyticsServiceProvider = analyticsManagerProvider,
            analyticsTrackerProvider = analyticsManagerProvider,
            clientsFetcherProvider = analyticsManagerProvider,
            connectivityProvider = analyticsManagerProvider,
            dataSourceProvider = analyticsManagerProvider,
            friendRepositoryProvider = analyticsManagerProvider,
            groupCacheProvider = analyticsManagerProvider,
            itemCacheProvider = analyticsManagerProvider,
            messagingClientProvider = analyticsManagerProvider,
            notificationManagerProvider = analyticsManagerProvider,
            permissionHelperProvider = analyticsManagerProvider,
            socketManagerProvider = analyticsManagerProvider;
    public vf.a_2<ApiRepository> apiRepositoryProvider,
            apiProvider = () -> apiRepositoryProvider.get(), apiRepository = apiProvider,
            audioPermissionRequestProvider = apiProvider, chatsProvider = apiProvider,
            dataManagerProvider = apiProvider, dependencyProvider = apiProvider,
            navigationHelperProvider = apiProvider, oscarSessionProvider = apiProvider,
            permissionRequestProvider = apiProvider, prescriptionManagerProvider = apiProvider,
            sessionHelperProvider = apiProvider, sessionProvider = apiProvider,
            userAuthenticatorProvider = apiProvider;
    public vf.a_2<BroadcastHelper> broadcastHelperProvider,
            apiExceptionHandlerProvider = () -> broadcastHelperProvider.get(),
            authManagerProvider = apiExceptionHandlerProvider,
            callWatcherProvider = apiExceptionHandlerProvider,
            databaseHelper = apiExceptionHandlerProvider,
            databaseHelperProvider = apiExceptionHandlerProvider,
            databaseProvider = apiExceptionHandlerProvider,
            dbInterfaceProvider = apiExceptionHandlerProvider,
            eventBusProvider = apiExceptionHandlerProvider,
            eventManagerProvider = apiExceptionHandlerProvider,
            filterProvider = apiExceptionHandlerProvider,
            messagingRepositoryProvider = apiExceptionHandlerProvider,
            roomDaoProvider = apiExceptionHandlerProvider,
            rxBusProvider = apiExceptionHandlerProvider;
    public vf.a_2<AppPreferences> appPreferencesProvider,
            audioManagerProvider = () -> appPreferencesProvider.get(),
            preferencesHelperProvider = audioManagerProvider,
            preferencesManagerProvider = audioManagerProvider,
            preferencesProvider = audioManagerProvider, prefs = audioManagerProvider,
            prefsProvider = audioManagerProvider, schedulersProvider = audioManagerProvider,
            sessionManagerProvider = audioManagerProvider,
            userSessionProvider = audioManagerProvider;
    public vf.a_2<ExecutorHolder> executorHolderProvider,
            coroutineProviderProvider = () -> executorHolderProvider.get(),
            dispatcherProvider = coroutineProviderProvider,
            executorsProvider = coroutineProviderProvider,
            syncProvider = coroutineProviderProvider,
            syncRepositoryProvider = coroutineProviderProvider,
            syncService = coroutineProviderProvider;
    public vf.a_2<LocationHelper> locationHelperProvider,
            loaderHelperProvider = () -> locationHelperProvider.get(),
            loaderProvider = loaderHelperProvider, roomDatabaseProvider = loaderHelperProvider,
            servicesProvider = loaderHelperProvider;
    public vf.a_2<NotificationRepository> notificationRepositoryProvider,
            appDataBaseProvider = () -> notificationRepositoryProvider.get(),
            contactDataProvider = appDataBaseProvider, itemDaoProvider = appDataBaseProvider,
            notificationRepository = appDataBaseProvider;
    public vf.a_2<ContactsRepository> contactsRepositoryProvider,
            contactInfoExporterProvider = () -> contactsRepositoryProvider.get(),
            contactsManagerProvider = contactInfoExporterProvider,
            exporterProvider = contactInfoExporterProvider;
    public vf.a_2<UserRepository> userRepositoryProvider,
            settingsHelperProvider = () -> userRepositoryProvider.get(),
            settingsProvider = settingsHelperProvider,
            userSettingsRepository = settingsHelperProvider;
    public vf.a_2<ConversationPresenter> conversationPresenterProvider,
            mapDaoProvider = () -> conversationPresenterProvider.get(),
            shareDaoProvider = mapDaoProvider;
    public vf.a_2<GroupChatSaver> groupChatSaverProvider,
            linkDaoProvider = () -> groupChatSaverProvider.get(),
            noteDaoProvider = linkDaoProvider;
    public vf.a_2<UserActivityParser> userActivityParserProvider,
            activityParserProvider = () -> userActivityParserProvider.get(),
            eventProvider = activityParserProvider;
    public vf.a_2<WeatherRepository> weatherRepositoryProvider,
            notifierProvider = () -> weatherRepositoryProvider.get(),
            notifyHelperProvider = notifierProvider;
    public vf.a_2<CallManager> callManagerProvider,
            mediaProvider = () -> callManagerProvider.get();
    public vf.a_2<CallNotifier> callNotifierProvider,
            useCaseProvider = () -> callNotifierProvider.get();
    public vf.a_2<ChatMessageSync> chatMessageSyncProvider,
            listDaoProvider = () -> chatMessageSyncProvider.get();
    public vf.a_2<ChatSyncFactory> groupChatHelperProvider,
            chatRepository = () -> groupChatHelperProvider.get();
    public vf.a_2<ContactRepository> contactRepositoryProvider,
            authProvider = () -> contactRepositoryProvider.get();
    public vf.a_2<LocalCache> operatorRouterProvider,
            logProvider = () -> operatorRouterProvider.get();
    public vf.a_2<PendingTaskHandler> pendingTaskHandlerProvider,
            bookmarkDaoProvider = () -> pendingTaskHandlerProvider.get();
    public vf.a_2<PushHandler> pushHandlerProvider,
            deviceProvider = () -> pushHandlerProvider.get();
    public vf.a_2<ReminderScheduler> reminderSchedulerProvider,
            keyProvider = () -> reminderSchedulerProvider.get();
    public vf.a_2<ReminderStore> reminderStoreProvider,
            commentProvider = () -> reminderStoreProvider.get();
    public vf.a_2<ScreenSaverScheduler> screenSaverSchedulerProvider,
            mapProvider = () -> screenSaverSchedulerProvider.get();
    public vf.a_2<SessionHolder> sessionHolderProvider,
            formatterProvider = () -> sessionHolderProvider.get();
    public vf.a_2<ActivityFormatter> activityFormatterProvider;
    public vf.a_2<AppDatabase> appDatabaseProvider;
    public vf.a_2<CallConfig> callConfigProvider;
    public vf.a_2<CallRouter> socketHelperProvider;
    public vf.a_2<ChatSyncWiring> importerProvider;
    public vf.a_2<MedicationSaver> medicationSaverProvider;
    public vf.a_2<NotificationHelper> notificationHelperProvider;
    public vf.a_2<app.data.ProjectConfigStore> projectConfigSaverProvider;
    public vf.a_2<RepositoryHolder> repositoryHolderProvider;
    public vf.a_2<RideStore> rideStoreProvider;
    public vf.a_2<ServiceHolder> decoderProvider;
    public vf.a_2<TaxiStationPresenter> mapperProvider;
    public vf.a_2<UserAppSaver> sessionRepositoryProvider;

    // Helpers made anew for each caller, under every name the callers use.
    public vf.a_2<AppEventLogger> appEventLoggerProvider;
    public AppEventLogger analyticsTracker() { return appEventLoggerProvider.get(); }
    public AppEventLogger contactRepository() { return appEventLoggerProvider.get(); }
    public AppEventLogger createAnalyticsTracker() { return appEventLoggerProvider.get(); }
    public AppEventLogger createApiService() { return appEventLoggerProvider.get(); }
    public AppEventLogger createCacheHelper() { return appEventLoggerProvider.get(); }
    public AppEventLogger createDialogHelper() { return appEventLoggerProvider.get(); }
    public AppEventLogger createNavigator() { return appEventLoggerProvider.get(); }
    public AppEventLogger dialogManager() { return appEventLoggerProvider.get(); }
    public AppEventLogger getCacheHelper() { return appEventLoggerProvider.get(); }
    public AppEventLogger getWebRTCFactory() { return appEventLoggerProvider.get(); }
    public AppEventLogger mediaHelper() { return appEventLoggerProvider.get(); }
    public AppEventLogger networkMonitor() { return appEventLoggerProvider.get(); }
    public AppEventLogger permissionHelper() { return appEventLoggerProvider.get(); }
    public AppEventLogger provideAnalyticsTracker() { return appEventLoggerProvider.get(); }
    public AppEventLogger provideUserRepository() { return appEventLoggerProvider.get(); }
    public AppEventLogger userManager() { return appEventLoggerProvider.get(); }
    public vf.a_2<CallErrorHandler> callErrorHandlerProvider;
    public CallErrorHandler callErrorHandler() { return callErrorHandlerProvider.get(); }
    public CallErrorHandler createSessionConfig() { return callErrorHandlerProvider.get(); }
    public CallErrorHandler sessionConfig() { return callErrorHandlerProvider.get(); }
    public vf.a_2<CallFetcher> callFetcherProvider, storeProvider = () -> callFetcherProvider.get();
    public CallFetcher callFetcher() { return callFetcherProvider.get(); }
    public CallFetcher createDialogFactory() { return callFetcherProvider.get(); }
    public CallFetcher createPermissionHelper() { return callFetcherProvider.get(); }
    public CallFetcher createPermissionManager() { return callFetcherProvider.get(); }
    public CallFetcher createRequestHelper() { return callFetcherProvider.get(); }
    public CallFetcher deviceManager() { return callFetcherProvider.get(); }
    public CallFetcher dialogHelper() { return callFetcherProvider.get(); }
    public CallFetcher errorHandler() { return callFetcherProvider.get(); }
    public CallFetcher getFcmTokenManager() { return callFetcherProvider.get(); }
    public CallFetcher getRequestHelper() { return callFetcherProvider.get(); }
    public CallFetcher navigator() { return callFetcherProvider.get(); }
    public CallFetcher oscarApi() { return callFetcherProvider.get(); }
    public CallFetcher preferenceStore() { return callFetcherProvider.get(); }
    public CallFetcher providePreferenceStore() { return callFetcherProvider.get(); }
    public CallFetcher provideSeniorRepository() { return callFetcherProvider.get(); }
    public CallFetcher requestHelper() { return callFetcherProvider.get(); }
    public vf.a_2<LogoutManager> logoutManagerProvider;
    public LogoutManager createRepository() { return logoutManagerProvider.get(); }
    public LogoutManager logoutManager() { return logoutManagerProvider.get(); }
    public ProjectConfigStore configManager() { return projectConfigStoreProvider.get(); }
}
