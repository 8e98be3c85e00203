/*
 * Log message paired with a millisecond timestamp. toString hands a builder holding the formatted
 * time and ": " to util.PathUtil.concat, along with the message and a newline.
 */
package app.telemetry;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class LogEntry {
    /**
     * One formatter is shared by every entry: year-month-day, a literal T, 24-hour time and a
     * numeric zone offset, in the US locale.
     */
    public static SimpleDateFormat formatter =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

    public String message;
    public long timestamp;

    public LogEntry(String message, long timestamp) {
        this.message = message;
        this.timestamp = timestamp;
    }

    public final String toString() {
        return util.PathUtil.concat(new StringBuilder().append(formatter.format(timestamp)).append(": "), this.message, "\n");
    }
}
