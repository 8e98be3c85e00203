package modules;

/**
 * A DI module that OscarApplication hands to DaggerAppComponent; the number selects its role.
 */
public final class StackDumperModule {
    public final int kind;

    public StackDumperModule(int kind) {
        this.kind = kind;
    }
}
