/*
 * Builds a PushHandler from twenty-four injected providers, as a javax.inject factory. The
 * constructor only stores the providers and resolves nothing. Each get() call asks every provider
 * for an instance and hands them all to a new PushHandler. The provider fields, the constructor
 * parameters and the PushHandler arguments must stay aligned by type. Field names often do not
 * match the type they supply (profileProvider, for example, supplies AppPreferences), so go by the
 * generic type when adding or moving a dependency.
 */
package app.socket;

import android.content.Context;

import com.lanlenex.oscar.network.PushHandler;

import account.AccountService;
import app.data.ContactRepository;
import app.data.ConversationPresenter;
import app.data.BroadcastHelper;
import app.data.ChatMessageSync;
import app.data.GroupChatSaver;
import app.data.MedicationSaver;
import app.data.NotificationRepository;
import app.data.PendingTaskHandler;
import app.launcher.ProjectConfigStore;
import app.data.ReminderStore;
import app.data.RideStore;
import app.data.UserActivityParser;
import app.data.UserAppSaver;
import app.data.UserRepository;
import app.calls.CallSessionStore;
import app.calls2.CallNotifier;
import app.executor.ExecutorHolder;
import javax.inject.Provider;
import app.launcher.AppPreferences;
import app.launcher.CallErrorHandler;
import app.launcher.LogoutManager;
import app.reminder.ReminderScheduler;

/**
 * Implements Provider without a type argument, so get() returns Object and callers must cast the
 * result to PushHandler themselves.
 */
public final class NetworkManagerProvider implements Provider {
    /**
     * One provider per PushHandler dependency, declared in no particular order. Each is read only
     * in get(), so a provider that fails or returns null surfaces there, not at construction.
     */
    public final Provider<AppPreferences> profileProvider;
    public final Provider<ExecutorHolder> executorsProvider;
    public final Provider<ChatMessageSync> logStoreProvider;
    public final Provider<NotificationRepository> settingsProvider;
    public final Provider<CallNotifier> usageServiceProvider;
    public final Provider<BroadcastHelper> cacheProvider;
    public final Provider<ReminderStore> sessionProvider;
    public final Provider<CallSessionStore> imageLoaderProvider;
    public final Provider<CallErrorHandler> apiClientProvider;
    public final Provider<ContactRepository> messageStoreProvider;
    public final Provider<UserAppSaver> reminderStoreProvider;
    public final Provider<MedicationSaver> requestStoreProvider;
    public final Provider<UserActivityParser> friendStoreProvider;
    public final Provider<RideStore> callStoreProvider;
    public final Provider<ConversationPresenter> pushStoreProvider;
    public final Provider<AccountService> utilProvider;
    public final Provider<NotificationHelper> jsonMapperProvider;
    public final Provider<ReminderScheduler> reminderServiceProvider;
    public final Provider<GroupChatSaver> socketStoreProvider;
    public final Provider<Context> contextProvider;
    public final Provider<UserRepository> userRepositoryProvider;
    public final Provider<ProjectConfigStore> remoteDataProvider;
    public final Provider<LogoutManager> localeProvider;
    public final Provider<PendingTaskHandler> newsStoreProvider;

    /**
     * Parameter order follows PushHandler's constructor rather than the field order above, which
     * keeps get() a straight pass-through. Reordering here without matching get() breaks wiring
     * only where two neighbours share a type.
     */
    public NetworkManagerProvider(Provider<Context> contextProvider,
                                  Provider<AccountService> utilProvider,
                                  Provider<CallErrorHandler> apiClientProvider,
                                  Provider<CallSessionStore> imageLoaderProvider,
                                  Provider<ExecutorHolder> executorsProvider,
                                  Provider<ReminderStore> sessionProvider,
                                  Provider<UserRepository> userRepositoryProvider,
                                  Provider<UserActivityParser> friendStoreProvider,
                                  Provider<NotificationRepository> settingsProvider,
                                  Provider<ContactRepository> messageStoreProvider,
                                  Provider<BroadcastHelper> cacheProvider,
                                  Provider<GroupChatSaver> socketStoreProvider,
                                  Provider<ConversationPresenter> pushStoreProvider,
                                  Provider<ChatMessageSync> logStoreProvider,
                                  Provider<PendingTaskHandler> newsStoreProvider,
                                  Provider<UserAppSaver> reminderStoreProvider,
                                  Provider<RideStore> callStoreProvider,
                                  Provider<MedicationSaver> requestStoreProvider,
                                  Provider<ProjectConfigStore> remoteDataProvider,
                                  Provider<NotificationHelper> jsonMapperProvider,
                                  Provider<LogoutManager> localeProvider,
                                  Provider<ReminderScheduler> reminderServiceProvider,
                                  Provider<CallNotifier> usageServiceProvider,
                                  Provider<AppPreferences> profileProvider) {
        // Plain assignments with no null checks; a missing provider is detected only when get()
        // dereferences it.
        this.contextProvider = contextProvider;
        this.utilProvider = utilProvider;
        this.apiClientProvider = apiClientProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.executorsProvider = executorsProvider;
        this.sessionProvider = sessionProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.friendStoreProvider = friendStoreProvider;
        this.settingsProvider = settingsProvider;
        this.messageStoreProvider = messageStoreProvider;
        this.cacheProvider = cacheProvider;
        this.socketStoreProvider = socketStoreProvider;
        this.pushStoreProvider = pushStoreProvider;
        this.logStoreProvider = logStoreProvider;
        this.newsStoreProvider = newsStoreProvider;
        this.reminderStoreProvider = reminderStoreProvider;
        this.callStoreProvider = callStoreProvider;
        this.requestStoreProvider = requestStoreProvider;
        this.remoteDataProvider = remoteDataProvider;
        this.jsonMapperProvider = jsonMapperProvider;
        this.localeProvider = localeProvider;
        this.reminderServiceProvider = reminderServiceProvider;
        this.usageServiceProvider = usageServiceProvider;
        this.profileProvider = profileProvider;
    }

    /**
     * Each call constructs a new PushHandler, so any single-instance behaviour has to come from
     * whatever injector calls this factory.
     */
    @Override
    public Object get() {
        // Arguments are pulled from the providers in PushHandler's parameter order. Every provider
        // is queried once per call, and an exception from any of them aborts the construction.
        return new PushHandler(
                contextProvider.get(),
                utilProvider.get(),
                apiClientProvider.get(),
                imageLoaderProvider.get(),
                executorsProvider.get(),
                sessionProvider.get(),
                userRepositoryProvider.get(),
                friendStoreProvider.get(),
                settingsProvider.get(),
                messageStoreProvider.get(),
                cacheProvider.get(),
                socketStoreProvider.get(),
                pushStoreProvider.get(),
                logStoreProvider.get(),
                newsStoreProvider.get(),
                reminderStoreProvider.get(),
                callStoreProvider.get(),
                requestStoreProvider.get(),
                remoteDataProvider.get(),
                jsonMapperProvider.get(),
                localeProvider.get(),
                reminderServiceProvider.get(),
                usageServiceProvider.get(),
                profileProvider.get());
    }

}
