package app.format;

/** Joins text around a number or a value, as the generated toString and error messages write it. */
public final class StringFormatter {
    /** A builder holding the prefix, the number and the suffix; the caller appends the rest. */
    public static StringBuilder concat(String prefix, int number, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    public static StringBuilder startBuilder(String prefix, int number, String suffix) {
        return concat(prefix, number, suffix);
    }

    public static StringBuilder create(String prefix, int number, String suffix) {
        return concat(prefix, number, suffix);
    }

    public static StringBuilder build(String prefix, int number, String suffix) {
        return concat(prefix, number, suffix);
    }

    public static StringBuilder format(String prefix, int number, String suffix) {
        return concat(prefix, number, suffix);
    }

    public static String format(String message, Object value) {
        return message + value;
    }
}
