/*
 * Builds either a NotificationRepository or a UserRepository from seven providers passed in order,
 * with i, fixed at construction, choosing which. Each slot's type depends on i regardless of the
 * field's name, as the casts in get() show. Every get() call pulls from all seven providers again
 * and constructs a new repository, so any sharing of objects comes from the providers themselves.
 * A provider that supplies the wrong type for its slot throws ClassCastException in get().
 */
package app.data;

import app.dao.ContactDao;
import app.dao.GroupChatDao;
import app.dao.NotificationDao;
import app.dao.UserDao;
import app.executor.ExecutorHolder;
import app.launcher.AppPreferences;
import app.launcher.ProjectConfigStore;
import app.socket.ApiRepository;

public final class DependencyProvider implements javax.inject.Provider
{
    public final javax.inject.Provider sessionProvider;
    public final javax.inject.Provider configProvider;
    public final javax.inject.Provider localeProvider;
    public final javax.inject.Provider storageProvider;
    public final javax.inject.Provider userStoreProvider;
    public final javax.inject.Provider clientProvider;
    public final javax.inject.Provider authProvider;
    // Selects which object get() builds
    public final int i;

    @Override
    public Object get()
    {
        switch(i)
        {
            // For i 0, the slots in order supply NotificationDao, GroupChatDao, ApiRepository,
            // UserRepository, ChatMessageSync, AppPreferences and, last, the ExecutorHolder.
            case 0:
                NotificationDao sessionDao = (NotificationDao) sessionProvider.get();
                GroupChatDao configDao = (GroupChatDao) configProvider.get();
                ApiRepository apiClient = (ApiRepository) localeProvider.get();
                UserRepository userStore = (UserRepository) storageProvider.get();
                ChatMessageSync clientStore = (ChatMessageSync) userStoreProvider.get();
                AppPreferences authStore = (AppPreferences) clientProvider.get();
                NotificationRepository notificationRepository = new NotificationRepository(sessionDao, configDao, apiClient, userStore, clientStore, authStore);
                // The executor is assigned after construction, so the NotificationRepository
                // constructor runs while its executor field is still unset.
                notificationRepository.executor = (ExecutorHolder) authProvider.get();
                return notificationRepository;
            // Any i other than 0, including 1. The slots supply ExecutorHolder, UserDao,
            // ContactDao, UserAppSaver, ContactRepository, ProjectConfigStore and AppPreferences,
            // in constructor order.
            default:
                ExecutorHolder executor = (ExecutorHolder)sessionProvider.get();
                UserDao dao = (UserDao)configProvider.get();
                ContactDao contactDao = (ContactDao)localeProvider.get();
                UserAppSaver userAppDao = (UserAppSaver)storageProvider.get();
                ContactRepository contactsSession = (ContactRepository)userStoreProvider.get();
                ProjectConfigStore projectSession = (ProjectConfigStore)clientProvider.get();
                AppPreferences prefs = (AppPreferences)authProvider.get();
                UserRepository localObject = new UserRepository(executor, dao, contactDao, userAppDao, contactsSession, projectSession, prefs);
                return localObject;
        }
    }

    public DependencyProvider (javax.inject.Provider sessionProvider, javax.inject.Provider configProvider, javax.inject.Provider localeProvider, javax.inject.Provider storageProvider, javax.inject.Provider userStoreProvider, javax.inject.Provider clientProvider, javax.inject.Provider authProvider, final int i)
    {
        {
            this.i = i;
            // Both branches assign the same seven fields, and break or return end the constructor
            // the same way. i only changes what get() builds.
            switch(i)
            {
                case 1:
                    this.sessionProvider = sessionProvider;
                    this.configProvider = configProvider;
                    this.localeProvider = localeProvider;
                    this.storageProvider = storageProvider;
                    this.userStoreProvider = userStoreProvider;
                    this.clientProvider = clientProvider;
                    this.authProvider = authProvider;
                    break;
                default:
                    this.sessionProvider = sessionProvider;
                    this.configProvider = configProvider;
                    this.localeProvider = localeProvider;
                    this.storageProvider = storageProvider;
                    this.userStoreProvider = userStoreProvider;
                    this.clientProvider = clientProvider;
                    this.authProvider = authProvider;
                    return;
            }
        }
    }
}
