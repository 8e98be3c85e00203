package di;

import android.content.Context;

import androidx.room.Room;

import account.AccountService;

import app.call.incoming.CallReceiverFactory;
import app.calls2.CallFetcher;
import app.calls2.CallNotifier;
import app.dao.ContactDao;
import app.dao.ConversationDao;
import app.dao.ConversationDao2;
import app.dao.FavoritePhoneContactDao;
import app.dao.GroupChatDao;
import app.dao.MedicationDao;
import app.dao.NotificationDao;
import app.dao.PendingTaskDao;
import app.dao.PhoneContactDao;
import app.dao.ReminderDao;
import app.dao.RideDao;
import app.dao.SensorMeasurementDao;
import app.dao.TaxiStationDao;
import app.dao.UserActivityDao;
import app.dao.UserDao;
import app.dao.UserToAppsDao;
import app.data.BroadcastHelperProvider;
import app.data.ChatMessageSync;
import app.data.ContactRepository;
import app.data.ConversationPresenter;
import app.data.DependencyProvider;
import app.data.DependencyProvider2;
import app.data.GroupChatSaver;
import app.data.MedicationSaver;
import app.data.ReminderStore;
import app.data.RepositoryHolder;
import app.data.RideStore;
import app.data.TaxiStationPresenter;
import app.data.WeatherRepository;
import app.di.AccountModule;
import app.di.DoubleCheckProvider;
import app.di.NetworkModule;
import app.di2.AppComponent;
import app.di2.ContextModule;
import app.di2.DaoProvider;
import app.events2.DependencyFactory;
import app.executor.ExecutorFactory;
import app.launcher.ActionHandler;
import app.launcher.CallErrorHandler;
import app.launcher.LocalCache;
import app.launcher.LogoutManager;
import app.launcher.PreferenceStore;
import app.launcher.UserBinder;
import app.launcher.ScreenSaverScheduler;
import app.messaging.ActivityDataResetter;
import app.socket.ApiServiceProvider;
import app.telemetry.ImageCacheEncoder;
import app.ui.CallRouter;

import com.lanlenex.oscar.db.AppDatabase;
import com.lanlenex.oscar.network.PushHandler;

import location.LocationModule;
import modules.IpModule;
import modules.StackDumperModule;

/**
 * The dependency graph that OscarApplication builds with new: it sets every provider that
 * AppComponent declares first, each handing on the real class. Services are made once
 * (DoubleCheckProvider); the helpers of AppComponent's methods are made anew for each call.
 */
public final class DaggerAppComponent extends AppComponent {
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider accountManagerProvider, resultParamsProvider, preferenceStoreProvider;
    // (operatorRouterProvider is AppComponent's: a second field here hid it, so logProvider found it null.)
    public final javax.inject.Provider<UserBinder> userBinderProvider;
    /** The saved-project-config store (app.data), which OscarApplication reads at start. */
    public final javax.inject.Provider<app.data.ProjectConfigStore> projectConfigRepositoryProvider;
    public final javax.inject.Provider<UserActivityDao> userActivityDaoProvider;
    public final javax.inject.Provider<ConversationDao> conversationDaoProvider;
    public final javax.inject.Provider<FavoritePhoneContactDao> favoritePhoneContactDaoProvider;
    public final javax.inject.Provider<GroupChatDao> groupChatDaoProvider;
    public final javax.inject.Provider<ConversationDao2> conversationDao2Provider;
    public final javax.inject.Provider<MedicationDao> medicationDaoProvider;
    public final javax.inject.Provider<NotificationDao> notificationDaoProvider;
    public final javax.inject.Provider<PendingTaskDao> pendingTaskDaoProvider;
    public final javax.inject.Provider<PhoneContactDao> phoneContactDaoProvider;
    public final javax.inject.Provider<UserToAppsDao> userToAppsDaoProvider;
    public final javax.inject.Provider<ReminderDao> reminderDaoProvider;
    public final javax.inject.Provider<RideDao> rideDaoProvider;
    public final javax.inject.Provider<SensorMeasurementDao> sensorMeasurementDaoProvider;
    public final javax.inject.Provider<TaxiStationDao> taxiStationDaoProvider;
    public final javax.inject.Provider<UserDao> userDaoProvider;
    public final javax.inject.Provider<ContactDao> contactDaoProvider;

    public DaggerAppComponent(ContextModule contextModule, LocationModule locationModule, IpModule ipModule,
                              StackDumperModule stackDumperModule, ImageCacheEncoder daoModule, Object unused) {
        contextProvider = new DependencyFactory(contextModule);
        appPreferencesProvider = single(new DependencyFactory(contextProvider, 6));
        executorHolderProvider = single(ExecutorFactory.ExecutorFactoryHolder.INSTANCE);
        broadcastHelperProvider = single(BroadcastHelperProvider.Holder.INSTANCE);
        callConfigProvider = single(CallReceiverFactory.InstanceHolder.INSTANCE);
        javax.inject.Provider apiServiceProvider = single(new DependencyProvider2(new NetworkModule(), executorHolderProvider,
                broadcastHelperProvider, appPreferencesProvider));
        apiRepositoryProvider = single(new ApiServiceProvider(apiServiceProvider, appPreferencesProvider, 0));
        projectConfigStoreProvider = single(new ApiServiceProvider(executorHolderProvider, appPreferencesProvider, 10));
        accountManagerProvider = new ApiServiceProvider(new AccountModule(), contextProvider);
        projectConfigRepositoryProvider = single(() -> new app.data.ProjectConfigStore(apiRepositoryProvider.get(),
                projectConfigStoreProvider.get(), appPreferencesProvider.get()));

        // Room: the migrations read AppDatabase.session, so it is set before the database opens.
        appDatabaseProvider = single(() -> {
            AppDatabase.session = appPreferencesProvider.get();
            return Room.databaseBuilder(contextProvider.get(), AppDatabase.class, "oscar_database")
                    .addMigrations(
                        AppDatabase.migration5To6, AppDatabase.migration4To5, AppDatabase.migration3To4, 
                        AppDatabase.migration2To3, AppDatabase.migration1To2, AppDatabase.migration6To7, 
                        AppDatabase.migration9To10, AppDatabase.migration8To9, AppDatabase.migration10To11, 
                        AppDatabase.migration11To12, AppDatabase.migration12To13, AppDatabase.migration13To14, 
                        AppDatabase.migration14To15, AppDatabase.migration15To16, AppDatabase.migration16To17, 
                        AppDatabase.migration17To18, AppDatabase.migration18To19, AppDatabase.migration19To20, 
                        AppDatabase.migration20To21, AppDatabase.migration21To22, AppDatabase.migration22To23, 
                        AppDatabase.migration23To24, AppDatabase.migration24To25, AppDatabase.migration25To26, 
                        AppDatabase.migration26To27, AppDatabase.migration27To28, AppDatabase.migration28To29, 
                        AppDatabase.migration29To30, AppDatabase.migration30To31, AppDatabase.migration31To32, 
                        AppDatabase.migration32To33, AppDatabase.migration33To34, AppDatabase.migration34To35, 
                        AppDatabase.migration35To36, AppDatabase.migration36To37, AppDatabase.migration37To38, 
                        AppDatabase.migration38To39, AppDatabase.migration39To40, AppDatabase.migration40To41, 
                        AppDatabase.migration41To42, AppDatabase.migration42To43, AppDatabase.migration43To44, 
                        AppDatabase.migration44To45, AppDatabase.migration45To46, AppDatabase.migration46To47, 
                        AppDatabase.migration47To48, AppDatabase.migration48To49, AppDatabase.migration49To50, 
                        AppDatabase.migration50To51, AppDatabase.migration51To52, AppDatabase.migration52To53, 
                        AppDatabase.migration53To54, AppDatabase.migration54To55, AppDatabase.migration55To56, 
                        AppDatabase.migration56To57)
                    .addCallback(new ActivityDataResetter(contextProvider.get()))
                    .build();
        });
        javax.inject.Provider[] daos = new javax.inject.Provider[16];
        for (int i = 0; i < daos.length; i++) {
            daos[i] = new DaoProvider(daoModule, appDatabaseProvider, i);
        }
        userActivityDaoProvider = daos[0];
        conversationDaoProvider = daos[1];
        favoritePhoneContactDaoProvider = daos[2];
        groupChatDaoProvider = daos[3];
        conversationDao2Provider = daos[4];
        medicationDaoProvider = daos[5];
        notificationDaoProvider = daos[6];
        pendingTaskDaoProvider = daos[7];
        phoneContactDaoProvider = daos[8];
        userToAppsDaoProvider = daos[9];
        reminderDaoProvider = daos[10];
        rideDaoProvider = daos[11];
        sensorMeasurementDaoProvider = daos[12];
        taxiStationDaoProvider = daos[13];
        userDaoProvider = daos[14];
        contactDaoProvider = daos[15];

        callSessionStoreProvider = single(new DependencyFactory(executorHolderProvider, 8));
        sessionHolderProvider = single(new DependencyFactory(callSessionStoreProvider, 3));
        appEventLoggerProvider = new DependencyFactory(apiRepositoryProvider, 0);
        reminderSchedulerProvider = single(new DependencyFactory(appPreferencesProvider, 1));
        resultParamsProvider = new DependencyFactory(executorHolderProvider, 2);
        weatherRepositoryProvider = single(() -> new WeatherRepository(contextProvider.get(), apiRepositoryProvider.get(),
                appPreferencesProvider.get()));
        locationHelperProvider = single(new DependencyFactory(weatherRepositoryProvider, 5));
        pendingTaskHandlerProvider = single(new ApiServiceProvider(pendingTaskDaoProvider, executorHolderProvider, 2));
        contactsRepositoryProvider = single(new ApiServiceProvider(executorHolderProvider, phoneContactDaoProvider, 3));
        decoderProvider = single(new ApiServiceProvider(projectConfigStoreProvider, appPreferencesProvider, 4));
        userActivityParserProvider = single(new ApiServiceProvider(userActivityDaoProvider, executorHolderProvider, 5));
        sessionRepositoryProvider = single(new ApiServiceProvider(userToAppsDaoProvider, executorHolderProvider, 6));
        repositoryHolderProvider = single(() -> new RepositoryHolder(favoritePhoneContactDaoProvider.get(),
                executorHolderProvider.get(), appPreferencesProvider.get()));
        contactRepositoryProvider = single(() -> new ContactRepository(apiRepositoryProvider.get(), executorHolderProvider.get(),
                repositoryHolderProvider.get(), contactDaoProvider.get(), (app.support.ResultParams) resultParamsProvider.get()));
        userRepositoryProvider = single(new DependencyProvider(executorHolderProvider, userDaoProvider, contactDaoProvider,
                sessionRepositoryProvider, contactRepositoryProvider, projectConfigStoreProvider, appPreferencesProvider, 1));
        notificationHelperProvider = single(new ApiServiceProvider(contextProvider, userRepositoryProvider, 1));
        activityFormatterProvider = new ApiServiceProvider(userRepositoryProvider, appPreferencesProvider, 9);
        screenSaverSchedulerProvider = single(() -> new ScreenSaverScheduler(projectConfigStoreProvider.get()));
        projectConfigSaverProvider = projectConfigRepositoryProvider;
        groupChatHelperProvider = single(new DependencyProvider2(executorHolderProvider, apiRepositoryProvider,
                userRepositoryProvider, contactDaoProvider, 0));
        // The chat-picture store the chat sync classes take (PreferenceStore).
        preferenceStoreProvider = single(() -> new app.launcher.ChatImageRepository(conversationDaoProvider.get(), executorHolderProvider.get()));
        chatMessageSyncProvider = single(() -> withExecutor(new ChatMessageSync(conversationDaoProvider.get(), apiRepositoryProvider.get(),
                (PreferenceStore) preferenceStoreProvider.get(), appPreferencesProvider.get())));
        importerProvider = single(new DependencyProvider2(chatMessageSyncProvider, executorHolderProvider,
                preferenceStoreProvider, appPreferencesProvider, 1));
        callManagerProvider = single(new DependencyProvider2(contextProvider, callConfigProvider, appPreferencesProvider,
                apiRepositoryProvider, 2));
        notificationRepositoryProvider = single(new DependencyProvider(notificationDaoProvider, groupChatDaoProvider,
                apiRepositoryProvider, userRepositoryProvider, chatMessageSyncProvider, appPreferencesProvider,
                executorHolderProvider, 0));
        conversationPresenterProvider = single(() -> withExecutor(new ConversationPresenter(conversationDao2Provider.get(),
                chatMessageSyncProvider.get(), userRepositoryProvider.get(), appPreferencesProvider.get())));
        groupChatSaverProvider = single(() -> withExecutor(new GroupChatSaver(groupChatDaoProvider.get(), conversationPresenterProvider.get(),
                userRepositoryProvider.get(), appPreferencesProvider.get())));
        callErrorHandlerProvider = single(CallErrorHandler::new);
        socketHelperProvider = single(CallRouter::new);
        callNotifierProvider = single(() -> new CallNotifier(userRepositoryProvider.get(), callErrorHandlerProvider.get(),
                callSessionStoreProvider.get()));
        reminderStoreProvider = single(() -> new ReminderStore(reminderDaoProvider.get(), executorHolderProvider.get(),
                reminderSchedulerProvider.get(), appPreferencesProvider.get()));
        medicationSaverProvider = single(() -> new MedicationSaver(medicationDaoProvider.get(), executorHolderProvider.get()));
        rideStoreProvider = single(() -> new RideStore(rideDaoProvider.get(), executorHolderProvider.get()));
        mapperProvider = single(() -> new TaxiStationPresenter(taxiStationDaoProvider.get(), executorHolderProvider.get()));
        callFetcherProvider = () -> {   // its errorHandler is a field, set after construction
            CallFetcher fetcher = new CallFetcher(apiRepositoryProvider.get());
            fetcher.errorHandler = callErrorHandlerProvider.get();
            return fetcher;
        };
        accountServiceProvider = single(() -> new AccountService(contextProvider.get(),
                (android.accounts.AccountManager) accountManagerProvider.get(), apiRepositoryProvider.get(),
                userRepositoryProvider.get(), executorHolderProvider.get(), broadcastHelperProvider.get(),
                projectConfigStoreProvider.get(), appPreferencesProvider.get(), callManagerProvider.get()));
        operatorRouterProvider = single(() -> new LocalCache(apiRepositoryProvider.get()));
        userBinderProvider = single(new DependencyFactory(userRepositoryProvider, 4));
        actionHandlerProvider = single(() -> new ActionHandler(appEventLoggerProvider.get(), broadcastHelperProvider.get(),
                callSessionStoreProvider.get(), userBinderProvider.get(), projectConfigStoreProvider.get(),
                apiRepositoryProvider.get(), appPreferencesProvider.get(), sessionRepositoryProvider.get(),
                operatorRouterProvider.get()));
        logoutManagerProvider = single(() -> new LogoutManager(apiRepositoryProvider.get(), appPreferencesProvider.get(),
                executorHolderProvider.get(), sessionRepositoryProvider.get(), medicationSaverProvider.get(),
                rideStoreProvider.get(), reminderStoreProvider.get(), conversationPresenterProvider.get(),
                chatMessageSyncProvider.get(), notificationRepositoryProvider.get(), groupChatSaverProvider.get(),
                userActivityParserProvider.get(), mapperProvider.get(), pendingTaskHandlerProvider.get()));
        pushHandlerProvider = single(() -> new PushHandler(contextProvider.get(), accountServiceProvider.get(),
                callErrorHandlerProvider.get(), callSessionStoreProvider.get(), executorHolderProvider.get(),
                reminderStoreProvider.get(), userRepositoryProvider.get(), userActivityParserProvider.get(),
                notificationRepositoryProvider.get(), contactRepositoryProvider.get(), broadcastHelperProvider.get(),
                groupChatSaverProvider.get(), conversationPresenterProvider.get(), chatMessageSyncProvider.get(),
                pendingTaskHandlerProvider.get(), sessionRepositoryProvider.get(), rideStoreProvider.get(),
                medicationSaverProvider.get(), projectConfigStoreProvider.get(), notificationHelperProvider.get(),
                logoutManagerProvider.get(), reminderSchedulerProvider.get(), callNotifierProvider.get(),
                appPreferencesProvider.get()));
    }

    /** The executors a repository gets by field after construction (as NotificationRepository's provider sets them). */
    <T extends app.data.BaseDao> T withExecutor(T dao) {
        dao.executor = executorHolderProvider.get();
        return dao;
    }

    public static <T> javax.inject.Provider<T> single(javax.inject.Provider<T> provider) {
        return new DoubleCheckProvider<>(provider);
    }
}
