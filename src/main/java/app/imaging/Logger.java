/*
 * Writes to the Android log under the tag d; debug lines go out only while enabled is true, error
 * lines every time.
 */
package app.imaging;

import android.util.Log;

public final class Logger {

    /**
     * volatile so a change made on one thread is seen by logging calls on other threads.
     */
    public static volatile boolean enabled = false;

    public static void debug(String message, Object... values) {
        if (enabled) {
            println(Log.DEBUG, null, message, values);
        }
    }

    @SuppressWarnings("SameParameterValue")
    public static void error(Throwable error) {
        println(Log.ERROR, error, null);
    }

    public static void println(int priority, Throwable error, String message, Object... values) {

        final boolean hasValues = values.length > 0;

        // Formatting runs only when values are given, so a message with a literal % and no values
        // is logged unchanged.
        if (hasValues) {
            message = String.format(message, values);
        }

        if (error != null) {
            if (message == null) {
                message = error.getMessage();
            }
            // The stack trace goes on a new line after the message, which falls back to the
            // error's own message when none was given.
            message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(error));
        }

        Log.println(priority, "d", message);
    }
}
