package app.call.incoming;

/** Configuration handed to the call manager; the callers read no member of it. */
public class CallConfig {
}
