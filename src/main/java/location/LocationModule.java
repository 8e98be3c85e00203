package location;

/**
 * A DI module that OscarApplication hands to DaggerAppComponent; the number selects its role.
 */
public final class LocationModule {
    public final int kind;

    public LocationModule(int kind) {
        this.kind = kind;
    }
}
