package app.di;

/**
 * The DI module whose provision ServiceFactory (index 8) runs: the Room database.
 */
public final class AppModule {
}
