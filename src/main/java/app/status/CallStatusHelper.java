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

    /** Account types (1 e-mail, 2 Facebook, 3 Google) under the names stored in the account's "accountType" user data. */
    public static final String[] ACCOUNT_TYPE_NAMES = {"EMAIL", "FACEBOOK", "GOOGLE"};

    public static String toAccountTypeName(int accountType) {
        return ACCOUNT_TYPE_NAMES[ordinal(accountType)];
    }

    /** An unknown name reads as e-mail (1), the default of AccountService.getAccountType. */
    public static int parseAccountType(String name) {
        for (int i = 0; i < ACCOUNT_TYPE_NAMES.length; i++) {
            if (ACCOUNT_TYPE_NAMES[i].equals(name)) {
                return i + 1;
            }
        }
        return 1;
    }

    /** 0 e-mail login, 1 Facebook login, 2 Google login. */
    public static int toLoginType(int accountType) {
        return ordinal(accountType);
    }

    /** The same switch position for a stored login status: 0 e-mail, 1 Facebook, 2 Google. */
    public static int resolveState(int status) {
        return ordinal(status);
    }
}
