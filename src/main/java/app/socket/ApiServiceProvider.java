/*
 * Serves many dependency bindings from one class. providerId picks which object get() builds, and
 * the two stored providers supply its constructor arguments. Ids 0 to 10 each construct a new
 * object on every call; for example, id 7 returns a ProjectSyncManager built from a
 * ProjectConfigStore and an ApiRepository. Any other id, including the 11 set by the AccountModule
 * constructor, returns the platform AccountManager for the Context from the first provider.
 * Because of the raw types, a provider of the wrong kind fails only at get(), with a
 * ClassCastException.
 */
package app.socket;

import android.accounts.AccountManager;
import android.content.Context;

import com.lanlenex.oscar.network.ApiService;

import app.data.ContactsRepository;
import app.data.PendingTaskHandler;
import app.data.ServiceHolder;
import app.data.UserActivityParser;
import app.data.UserAppSaver;
import app.data.UserRepository;
import app.dao.ConversationDao;
import app.dao.PendingTaskDao;
import app.dao.PhoneContactDao;
import app.dao.UserActivityDao;
import app.dao.UserToAppsDao;
import app.di.AccountModule;
import app.executor.ExecutorHolder;
import app.launcher.ActivityFormatter;
import app.launcher.AppPreferences;
import app.launcher.ConversationStore;
import app.launcher.ProjectConfigStore;
import app.launcher.ProjectSyncManager;

import java.util.Objects;

public final class ApiServiceProvider implements javax.inject.Provider
{

  /**
   * Holds the first argument's provider for every id. Its generic type matches only id 0, where
   * the value goes straight into ApiRepository; other ids cast the value.
   */
  public final javax.inject.Provider<ApiService> apiServiceProvider;

  /**
   * For ids 0 to 10 this is a Provider, cast at each use. The AccountModule constructor stores the
   * module here instead.
   */
  public final Object dependency;

  public final int providerId;

  public ApiServiceProvider(javax.inject.Provider apiServiceProvider, javax.inject.Provider dependency, int providerId)
  {
    this.providerId = providerId;

    this.apiServiceProvider = apiServiceProvider;
    this.dependency = dependency;
  }

  public ApiServiceProvider(AccountModule module, javax.inject.Provider provider) {
    // Any id outside 0 to 10 takes the default branch of get(), so 11 selects the AccountManager
    // binding.
    providerId = 11;
    dependency = module;
    this.apiServiceProvider = provider;
  }

  @Override
  public Object get() {
    switch (providerId) {
      case 0:
        return new ApiRepository(apiServiceProvider.get(),(AppPreferences)((javax.inject.Provider)dependency).get());
      case 1:
        return new NotificationHelper((Context)apiServiceProvider.get(),(UserRepository)((javax.inject.Provider)dependency).get());
      case 2: {
        PendingTaskHandler handler =
                new PendingTaskHandler((PendingTaskDao)apiServiceProvider.get());
        // The executor is set on the handler after construction rather than passed to its
        // constructor.
        handler.executor = (ExecutorHolder)((javax.inject.Provider)dependency).get();
        return handler;
      }
      case 3: {
        ContactsRepository repository =
                new ContactsRepository((ExecutorHolder)apiServiceProvider.get(),
                        (PhoneContactDao)((javax.inject.Provider)dependency).get());
        return repository;
      }
      case 4:
        return new ServiceHolder((ProjectConfigStore)apiServiceProvider.get(),
                (AppPreferences)((javax.inject.Provider)dependency).get());
      case 5:
        return new UserActivityParser((UserActivityDao)apiServiceProvider.get(),
                (ExecutorHolder)((javax.inject.Provider)dependency).get());
      case 6:
        return new UserAppSaver((UserToAppsDao)apiServiceProvider.get(),
                (ExecutorHolder)((javax.inject.Provider)dependency).get());
      case 7:
        return new ProjectSyncManager((ProjectConfigStore)apiServiceProvider.get(),
                (ApiRepository)((javax.inject.Provider)dependency).get());
      case 8:
        return new ConversationStore((ExecutorHolder)apiServiceProvider.get(),
                (ConversationDao)((javax.inject.Provider)dependency).get());
      case 9:
        return new ActivityFormatter((UserRepository)apiServiceProvider.get(),
                (AppPreferences)((javax.inject.Provider)dependency).get());
      case 10:
        return new ProjectConfigStore((ExecutorHolder)apiServiceProvider.get(),
                (AppPreferences)((javax.inject.Provider)dependency).get());

      default:
        Context arg = (Context) apiServiceProvider.get();
        // A null AccountManager is turned into a NullPointerException with this message.
        return Objects.requireNonNull(
          AccountManager.get(arg), "Cannot return null from a non-@Nullable @Provides method");

    }
  }
}
