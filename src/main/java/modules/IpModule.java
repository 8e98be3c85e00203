package modules;

/**
 * A DI module that OscarApplication hands to DaggerAppComponent; the number selects its role.
 */
public final class IpModule {
    public final int kind;

    public IpModule(int kind) {
        this.kind = kind;
    }
}
