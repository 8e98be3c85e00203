package messages;

/** Starts a log line from the given parts, for the caller to append the rest. */
public final class LogMessage {
    public static StringBuilder builder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) builder.append(part);
        return builder;
    }
}
