package app.hashing;

/** The hash of the navigation action classes: (seed + hash) * multiplier + actionId. */
public final class HashCodes {
    private HashCodes() {}

    public static int combine(int hash, int seed, int multiplier, int actionId) {
        return (seed + hash) * multiplier + actionId;
    }
}
