package app.text;

/** Starts a StringBuilder with its first piece of text (create; newBuilder and build are other names). */
public final class StringBuilderFactory {
    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return create(start);
    }

    public static StringBuilder build(String start) {
        return create(start);
    }
}
