/*
 * Builds one of ten dependency types on demand, selected by kind in a single switch. For kinds 0
 * to 8 the delegate is another Provider, and its get() result goes to the constructor of the
 * chosen type, so each of those calls builds a new instance. Any other kind returns the Context
 * stored in a ContextModule delegate. The second constructor sets that case up with kind 9.
 */
package app.events2;

import android.content.Context;

import app.data.UserRepository;
import app.data.WeatherRepository;

import app.launcher.AppPreferences;
import app.launcher.LocationHelper;
import app.launcher.ProjectConfigStore;
import app.launcher.ScreenSaverScheduler;
import app.launcher.SessionHolder;
import app.launcher.UserBinder;

import java.util.Objects;

import app.support.ResultParams;

import app.reminder.ReminderScheduler;

import app.di2.ContextModule;

import app.calls.CallSessionStore;

import app.executor.ExecutorHolder;

import app.socket.ApiRepository;

public final class DependencyFactory implements javax.inject.Provider {
    public final Object delegate;
    public final int kind;

    @Override
    public Object get() {
        // The kind must match what the delegate yields. Each branch casts the delegate's result,
        // so pairing kind 1 with a provider that does not yield AppPreferences throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return new AppEventLogger((ApiRepository) ((javax.inject.Provider) this.delegate).get());
            case 1:
                return new ReminderScheduler((AppPreferences) ((javax.inject.Provider) this.delegate).get());
            case 2:
                return new ResultParams((ExecutorHolder) ((javax.inject.Provider) this.delegate).get());
            case 3:
                return new SessionHolder((CallSessionStore) ((javax.inject.Provider) this.delegate).get());
            case 4:
                return new UserBinder((UserRepository) ((javax.inject.Provider) this.delegate).get());
            case 5:
                return new LocationHelper((WeatherRepository) ((javax.inject.Provider) this.delegate).get());
            case 6:
                return new AppPreferences((Context) ((javax.inject.Provider) this.delegate).get());
            case 7:
                return new ScreenSaverScheduler((ProjectConfigStore) ((javax.inject.Provider) this.delegate).get());
            case 8:
                return new CallSessionStore((ExecutorHolder) ((javax.inject.Provider) this.delegate).get());
            // Any kind outside 0 to 8 ends here, and the delegate must then be a ContextModule; a
            // Provider delegate fails this cast.
            default:
                Context context = ((ContextModule) this.delegate).context;
                // A null context throws NullPointerException with this message instead of being
                // returned.
                Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
                return context;
        }
    }

    /**
     * kind is stored unchecked, so the caller picks the branch get() will take.
     */
    public DependencyFactory(javax.inject.Provider provider, int kind) {
        this.kind = kind;
        this.delegate = provider;
    }

    /**
     * Kind 9 sends get() to the default branch, which returns the module's context.
     */
    public DependencyFactory(ContextModule contextModule) {
        this.kind = 9;
        this.delegate = contextModule;
    }
}
