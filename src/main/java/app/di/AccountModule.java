package app.di;

/**
 * The DI module whose provision ApiServiceProvider (kind 11) runs: the system AccountManager.
 */
public final class AccountModule {
}
