package format;

/** Ends a toString builder with a number and a closing character. */
public final class BuilderFinisher {
    private BuilderFinisher() {}

    public static String finish(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }
}
