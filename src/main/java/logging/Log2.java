package logging;

import android.util.Log;

/** The app's plain log lines, under one tag. */
public class Log2 {
    private static final String TAG = "Oscar";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logMessage(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    /** The message as the crash report's text. */
    public static String formatMessage(String message) {
        return message;
    }
}
