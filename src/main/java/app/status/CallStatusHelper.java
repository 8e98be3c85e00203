package app.status;

/**
 * Enum values kept as ints, each the enum's ordinal plus one (0 stands for none): ordinal gives
 * the position back for a switch, sameCase compares two of them.
 */
public final class CallStatusHelper {
    public static int ordinal(int value) {
        return value - 1;
    }

    public static int caseIndex(int value) {
        return ordinal(value);
    }

    public static boolean sameCase(int first, int second) {
        return first == second;
    }

    public static boolean equalCases(int first, int second) {
        return sameCase(first, second);
    }
}
