package app.di;

/**
 * The DI module whose provision DependencyProvider2 (kind 3) runs: the API service built by
 * ApiServiceFactory for the stored host URL.
 */
public final class NetworkModule {
}
