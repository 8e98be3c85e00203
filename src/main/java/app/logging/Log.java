package app.logging;

/** The app's plain log lines, under one tag. */
public final class Log {
    private static final String TAG = "Oscar";

    public static void log(String message) {
        android.util.Log.d(TAG, message);
    }

    public static void logMessage(String message) {
        android.util.Log.d(TAG, message);
    }

    public static void warn(String message) {
        android.util.Log.w(TAG, message);
    }

    public static void error(String message) {
        android.util.Log.e(TAG, message);
    }

    /** The message as the crash report's text. */
    public static String formatMessage(String message) {
        return message;
    }
}
