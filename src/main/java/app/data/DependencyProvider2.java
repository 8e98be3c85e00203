/*
 * Provider whose kind decides what get() builds from four slots: 0 builds a ChatSyncFactory, 1 a
 * ChatSyncWiring, 2 a CallManager, and any other value an ApiService. The slots are raw providers,
 * so get() casts their results to what each constructor needs. A wrongly wired slot fails with
 * ClassCastException only when get() runs. Each call asks the slots again and returns a new
 * object. For kinds 0 to 2 the module slot holds a Provider; for the ApiService it holds the
 * NetworkModule itself.
 */
package app.data;

import android.content.Context;

import app.call.incoming.CallConfig;
import app.calls.CallManager;
import app.dao.ContactDao;
import app.di.NetworkModule;
import app.executor.ExecutorHolder;
import app.launcher.AppPreferences;
import app.launcher.PreferenceStore;
import app.socket.ApiRepository;
import app.socket.ApiServiceFactory;
import com.lanlenex.oscar.network.ApiService;

import java.util.Objects;

public final class DependencyProvider2 implements javax.inject.Provider {
    public final Object module;
    public final javax.inject.Provider executorProvider;
    public final javax.inject.Provider apiProvider;
    public final javax.inject.Provider storeProvider;
    public final int kind;

    /**
     * Every branch stores the same fields, so kind only steers get(). A kind outside 0 to 2
     * reaches get()'s default branch, which casts module to NetworkModule, so that case is built
     * with the NetworkModule constructor.
     */
    public DependencyProvider2(javax.inject.Provider executorProvider, javax.inject.Provider apiProvider, javax.inject.Provider storeProvider, javax.inject.Provider module, int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                this.executorProvider = executorProvider;
                this.apiProvider = apiProvider;
                this.storeProvider = storeProvider;
                this.module = module;
                return;
            case 1:
                this.executorProvider = executorProvider;
                this.apiProvider = apiProvider;
                this.storeProvider = storeProvider;
                this.module = module;
                return;
            case 2:
                this.executorProvider = executorProvider;
                this.apiProvider = apiProvider;
                this.storeProvider = storeProvider;
                this.module = module;
                return;
            default:
                this.executorProvider = executorProvider;
                this.apiProvider = apiProvider;
                this.storeProvider = storeProvider;
                this.module = module;
        }
    }

    public DependencyProvider2(NetworkModule module, javax.inject.Provider executorProvider, javax.inject.Provider apiProvider, javax.inject.Provider storeProvider) {
        this.kind = 3;
        this.module = module;
        this.executorProvider = executorProvider;
        this.apiProvider = apiProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                return new ChatSyncFactory((ExecutorHolder) this.executorProvider.get(), (ApiRepository) this.apiProvider.get(), (UserRepository) this.storeProvider.get(), (ContactDao) ((javax.inject.Provider) this.module).get());
            case 1:
                // The slot names do not match their roles here. executorProvider yields the
                // ChatMessageSync, apiProvider the ExecutorHolder, storeProvider the
                // PreferenceStore and module the AppPreferences.
                return new ChatSyncWiring((ChatMessageSync) this.executorProvider.get(), (ExecutorHolder) this.apiProvider.get(), (PreferenceStore) this.storeProvider.get(), (AppPreferences) ((javax.inject.Provider) this.module).get());
            case 2:
                // The slots give the Context, CallConfig, AppPreferences and ApiRepository, in
                // that order.
                return new CallManager((Context) this.executorProvider.get(), (CallConfig) this.apiProvider.get(), (AppPreferences) this.storeProvider.get(), (ApiRepository) ((javax.inject.Provider) this.module).get());
            default:
                NetworkModule networkModule = (NetworkModule) this.module;
                ExecutorHolder builder = (ExecutorHolder) this.executorProvider.get();
                BroadcastHelper defaultExecutor = (BroadcastHelper) this.apiProvider.get();
                AppPreferences socketExecutor = (AppPreferences) this.storeProvider.get();
                Objects.requireNonNull(networkModule);
                // The host URL and the unsafe_host flag, which is false when unset, are read from
                // preferences on each call.
                ApiService service = ApiServiceFactory.createApiService(builder, defaultExecutor, socketExecutor, socketExecutor.getHostUrl(), socketExecutor.networkPrefs.getBoolean("unsafe_host", false));
                // A null service throws NullPointerException with this message instead of being
                // returned.
                Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
                return service;
        }
    }
}
