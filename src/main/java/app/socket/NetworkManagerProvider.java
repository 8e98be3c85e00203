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
import app.data.ProjectConfigStore;
import app.data.ReminderStore;
import app.data.RideStore;
import app.data.UserActivityParser;
import app.data.UserAppSaver;
import app.data.UserRepository;
import app.calls.CallSessionStore;
import app.calls2.CallNotifier;
import app.executor.ExecutorHolder;
import app.inject.ValueProvider;
import app.launcher.AppPreferences;
import app.launcher.CallErrorHandler;
import app.launcher.LauncherConfigStore;
import app.launcher.LogoutManager;
import app.reminder.ReminderScheduler;

/**
 * This supplies PushHandler with its dependencies. Field names do not describe the types they
 * hold, so go by the type parameter, not the name, when wiring a dependency.
 */
public final class NetworkManagerProvider implements ValueProvider {
    /**
     * Declaration order here is not the constructor order. Only the constructor order matters for
     * get().
     */
    public final ValueProvider<AppPreferences> profileProvider;
    public final ValueProvider<ExecutorHolder> executorsProvider;
    public final ValueProvider<ChatMessageSync> logStoreProvider;
    public final ValueProvider<NotificationRepository> settingsProvider;
    public final ValueProvider<CallNotifier> usageServiceProvider;
    public final ValueProvider<BroadcastHelper> cacheProvider;
    public final ValueProvider<ReminderStore> sessionProvider;
    public final ValueProvider<CallSessionStore> imageLoaderProvider;
    public final ValueProvider<CallErrorHandler> apiClientProvider;
    public final ValueProvider<ContactRepository> messageStoreProvider;
    public final ValueProvider<UserAppSaver> reminderStoreProvider;
    public final ValueProvider<MedicationSaver> requestStoreProvider;
    public final ValueProvider<UserActivityParser> friendStoreProvider;
    public final ValueProvider<RideStore> callStoreProvider;
    public final ValueProvider<ConversationPresenter> pushStoreProvider;
    public final ValueProvider<AccountService> utilProvider;
    public final ValueProvider<LauncherConfigStore> jsonMapperProvider;
    public final ValueProvider<ReminderScheduler> reminderServiceProvider;
    public final ValueProvider<GroupChatSaver> socketStoreProvider;
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<UserRepository> userRepositoryProvider;
    public final ValueProvider<ProjectConfigStore> remoteDataProvider;
    public final ValueProvider<LogoutManager> localeProvider;
    public final ValueProvider<PendingTaskHandler> newsStoreProvider;

    /**
     * Parameter order differs from field declaration order. It is the order get() passes arguments
     * in, so keep the two in step when adding or removing a dependency.
     */
    public NetworkManagerProvider(ValueProvider<Context> contextProvider,
                                  ValueProvider<AccountService> utilProvider,
                                  ValueProvider<CallErrorHandler> apiClientProvider,
                                  ValueProvider<CallSessionStore> imageLoaderProvider,
                                  ValueProvider<ExecutorHolder> executorsProvider,
                                  ValueProvider<ReminderStore> sessionProvider,
                                  ValueProvider<UserRepository> userRepositoryProvider,
                                  ValueProvider<UserActivityParser> friendStoreProvider,
                                  ValueProvider<NotificationRepository> settingsProvider,
                                  ValueProvider<ContactRepository> messageStoreProvider,
                                  ValueProvider<BroadcastHelper> cacheProvider,
                                  ValueProvider<GroupChatSaver> socketStoreProvider,
                                  ValueProvider<ConversationPresenter> pushStoreProvider,
                                  ValueProvider<ChatMessageSync> logStoreProvider,
                                  ValueProvider<PendingTaskHandler> newsStoreProvider,
                                  ValueProvider<UserAppSaver> reminderStoreProvider,
                                  ValueProvider<RideStore> callStoreProvider,
                                  ValueProvider<MedicationSaver> requestStoreProvider,
                                  ValueProvider<ProjectConfigStore> remoteDataProvider,
                                  ValueProvider<LauncherConfigStore> jsonMapperProvider,
                                  ValueProvider<LogoutManager> localeProvider,
                                  ValueProvider<ReminderScheduler> reminderServiceProvider,
                                  ValueProvider<CallNotifier> usageServiceProvider,
                                  ValueProvider<AppPreferences> profileProvider) {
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
     * This builds a new PushHandler on every call, and nothing is cached here. A single shared
     * instance has to be kept by whoever calls get(). Every provider is asked again on each call,
     * left to right in argument order, as Java evaluates arguments. That list must match the
     * PushHandler constructor's parameter order.
     */
    @Override
    public Object get() {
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
