package app.util;

/** One step of the generated directions' hashCode: (hash + value) * multiplier + next. */
public final class HashUtils {
    public static int combine(int hash, int value, int multiplier, int next) {
        return (hash + value) * multiplier + next;
    }

    public static int combineHash(int hash, int value, int multiplier, int next) {
        return combine(hash, value, multiplier, next);
    }
}
