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
    public javax.inject.Provider<AccountService> accountServiceProvider,
            accountService = () -> accountServiceProvider.get(),
            apiServiceProvider = accountService, appControllerProvider = accountService,
            appRepositoryProvider = accountService, authRepositoryProvider = accountService,
            callServiceProvider = accountService, contextFactory = accountService,
            groupChatRepositoryProvider = accountService, myAppsProvider = accountService,
            noteRepositoryProvider = accountService, repositoryProvider = accountService,
            settingsStoreProvider = accountService, uploadHelperProvider = accountService,
            uploadProvider = accountService, uploadRepositoryProvider = accountService,
            uploaderProvider = accountService, waveformUploaderProvider = accountService;
    public javax.inject.Provider<ProjectConfigStore> projectConfigStoreProvider,
            apiConfigProvider = () -> projectConfigStoreProvider.get(),
            appExecutorsProvider = apiConfigProvider, cacheProvider = apiConfigProvider,
            cacheRepository = apiConfigProvider, cacheRepositoryProvider = apiConfigProvider,
            configManagerProvider = apiConfigProvider, configStoreProvider = apiConfigProvider,
            loggerProvider = apiConfigProvider, navigationManagerProvider = apiConfigProvider,
            pageHelperProvider = apiConfigProvider, pageMarshallerProvider = apiConfigProvider,
            pageProvider = apiConfigProvider, pageRepositoryProvider = apiConfigProvider,
            projectConfigProvider = apiConfigProvider, projectSettingsProvider = apiConfigProvider;
    public javax.inject.Provider<CallSessionStore> callSessionStoreProvider,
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
    public javax.inject.Provider<ActionHandler> actionHandlerProvider,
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
    public javax.inject.Provider<ApiRepository> apiRepositoryProvider,
            apiProvider = () -> apiRepositoryProvider.get(), apiRepository = apiProvider,
            audioPermissionRequestProvider = apiProvider, chatsProvider = apiProvider,
            dataManagerProvider = apiProvider, dependencyProvider = apiProvider,
            navigationHelperProvider = apiProvider, oscarSessionProvider = apiProvider,
            permissionRequestProvider = apiProvider, prescriptionManagerProvider = apiProvider,
            sessionHelperProvider = apiProvider, sessionProvider = apiProvider,
            userAuthenticatorProvider = apiProvider;
    public javax.inject.Provider<BroadcastHelper> broadcastHelperProvider,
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
    public javax.inject.Provider<AppPreferences> appPreferencesProvider,
            audioManagerProvider = () -> appPreferencesProvider.get(),
            preferencesHelperProvider = audioManagerProvider,
            preferencesManagerProvider = audioManagerProvider,
            preferencesProvider = audioManagerProvider, prefs = audioManagerProvider,
            prefsProvider = audioManagerProvider, schedulersProvider = audioManagerProvider,
            sessionManagerProvider = audioManagerProvider,
            userSessionProvider = audioManagerProvider;
    public javax.inject.Provider<ExecutorHolder> executorHolderProvider,
            coroutineProviderProvider = () -> executorHolderProvider.get(),
            dispatcherProvider = coroutineProviderProvider,
            executorsProvider = coroutineProviderProvider,
            syncProvider = coroutineProviderProvider,
            syncRepositoryProvider = coroutineProviderProvider,
            syncService = coroutineProviderProvider;
    public javax.inject.Provider<LocationHelper> locationHelperProvider,
            loaderHelperProvider = () -> locationHelperProvider.get(),
            loaderProvider = loaderHelperProvider, roomDatabaseProvider = loaderHelperProvider,
            servicesProvider = loaderHelperProvider;
    public javax.inject.Provider<NotificationRepository> notificationRepositoryProvider,
            appDataBaseProvider = () -> notificationRepositoryProvider.get(),
            contactDataProvider = appDataBaseProvider, itemDaoProvider = appDataBaseProvider,
            notificationRepository = appDataBaseProvider;
    public javax.inject.Provider<ContactsRepository> contactsRepositoryProvider,
            contactInfoExporterProvider = () -> contactsRepositoryProvider.get(),
            contactsManagerProvider = contactInfoExporterProvider,
            exporterProvider = contactInfoExporterProvider;
    public javax.inject.Provider<UserRepository> userRepositoryProvider,
            settingsHelperProvider = () -> userRepositoryProvider.get(),
            settingsProvider = settingsHelperProvider,
            userSettingsRepository = settingsHelperProvider;
    public javax.inject.Provider<ConversationPresenter> conversationPresenterProvider,
            mapDaoProvider = () -> conversationPresenterProvider.get(),
            shareDaoProvider = mapDaoProvider;
    public javax.inject.Provider<GroupChatSaver> groupChatSaverProvider,
            linkDaoProvider = () -> groupChatSaverProvider.get(),
            noteDaoProvider = linkDaoProvider;
    public javax.inject.Provider<UserActivityParser> userActivityParserProvider,
            activityParserProvider = () -> userActivityParserProvider.get(),
            eventProvider = activityParserProvider;
    public javax.inject.Provider<WeatherRepository> weatherRepositoryProvider,
            notifierProvider = () -> weatherRepositoryProvider.get(),
            notifyHelperProvider = notifierProvider;
    public javax.inject.Provider<CallManager> callManagerProvider,
            mediaProvider = () -> callManagerProvider.get();
    public javax.inject.Provider<CallNotifier> callNotifierProvider,
            useCaseProvider = () -> callNotifierProvider.get();
    public javax.inject.Provider<ChatMessageSync> chatMessageSyncProvider,
            listDaoProvider = () -> chatMessageSyncProvider.get();
    public javax.inject.Provider<ChatSyncFactory> groupChatHelperProvider,
            chatRepository = () -> groupChatHelperProvider.get();
    public javax.inject.Provider<ContactRepository> contactRepositoryProvider,
            authProvider = () -> contactRepositoryProvider.get();
    public javax.inject.Provider<LocalCache> operatorRouterProvider,
            logProvider = () -> operatorRouterProvider.get();
    public javax.inject.Provider<PendingTaskHandler> pendingTaskHandlerProvider,
            bookmarkDaoProvider = () -> pendingTaskHandlerProvider.get();
    public javax.inject.Provider<PushHandler> pushHandlerProvider,
            deviceProvider = () -> pushHandlerProvider.get();
    public javax.inject.Provider<ReminderScheduler> reminderSchedulerProvider,
            keyProvider = () -> reminderSchedulerProvider.get();
    public javax.inject.Provider<ReminderStore> reminderStoreProvider,
            commentProvider = () -> reminderStoreProvider.get();
    public javax.inject.Provider<ScreenSaverScheduler> screenSaverSchedulerProvider,
            mapProvider = () -> screenSaverSchedulerProvider.get();
    public javax.inject.Provider<SessionHolder> sessionHolderProvider,
            formatterProvider = () -> sessionHolderProvider.get();
    public javax.inject.Provider<ActivityFormatter> activityFormatterProvider;
    public javax.inject.Provider<AppDatabase> appDatabaseProvider;
    public javax.inject.Provider<CallConfig> callConfigProvider;
    public javax.inject.Provider<CallRouter> socketHelperProvider;
    public javax.inject.Provider<ChatSyncWiring> importerProvider;
    public javax.inject.Provider<MedicationSaver> medicationSaverProvider;
    public javax.inject.Provider<NotificationHelper> notificationHelperProvider;
    public javax.inject.Provider<app.data.ProjectConfigStore> projectConfigSaverProvider;
    public javax.inject.Provider<RepositoryHolder> repositoryHolderProvider;
    public javax.inject.Provider<RideStore> rideStoreProvider;
    public javax.inject.Provider<ServiceHolder> decoderProvider;
    public javax.inject.Provider<TaxiStationPresenter> mapperProvider;
    public javax.inject.Provider<UserAppSaver> sessionRepositoryProvider;

    // Helpers made anew for each caller, under every name the callers use.
    public javax.inject.Provider<AppEventLogger> appEventLoggerProvider;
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
    public javax.inject.Provider<CallErrorHandler> callErrorHandlerProvider;
    public CallErrorHandler callErrorHandler() { return callErrorHandlerProvider.get(); }
    public CallErrorHandler createSessionConfig() { return callErrorHandlerProvider.get(); }
    public CallErrorHandler sessionConfig() { return callErrorHandlerProvider.get(); }
    public javax.inject.Provider<CallFetcher> callFetcherProvider, storeProvider = () -> callFetcherProvider.get();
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
    public javax.inject.Provider<LogoutManager> logoutManagerProvider;
    public LogoutManager createRepository() { return logoutManagerProvider.get(); }
    public LogoutManager logoutManager() { return logoutManagerProvider.get(); }
    public ProjectConfigStore configManager() { return projectConfigStoreProvider.get(); }
}
