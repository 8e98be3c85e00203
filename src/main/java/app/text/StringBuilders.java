package app.text;

/** A builder started with text, a number and more text, for the toString of the action classes. */
public final class StringBuilders {
    private StringBuilders() {}

    public static StringBuilder withInt(String start, int value, String end) {
        return new StringBuilder(start).append(value).append(end);
    }
}
