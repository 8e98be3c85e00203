package app.text;

/** A StringBuilder started with a first piece of text and a separator after it. */
public final class TaggedMessageBuilder {
    public static StringBuilder builderOf(String first, String separator) {
        return new StringBuilder(first).append(separator);
    }

    public static StringBuilder newBuilder(String first, String separator) {
        return builderOf(first, separator);
    }
}
