package app.telemetry;

/**
 * A class that stores the system specific newline
 */
public final class Newlines {
    /**
     * Read once at class load, so later changes to the property are not seen.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
}
