package schema;

/** Names the JSON payload that EventProcessorUtil reads, for its checks' messages. */
public final class JsonSchemas {
    private JsonSchemas() {
    }

    public static String current() {
        return "event payload";
    }
}
