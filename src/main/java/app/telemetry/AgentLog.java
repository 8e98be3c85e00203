/*
 * Gates log output on a global switch and a minimum level, then writes the message to the platform
 * log in pieces of at most 4000 characters under a fixed tag.
 */
package app.telemetry;

import android.text.TextUtils;
import android.util.Log;

/**
 * Logging helper.
 */
public final class AgentLog {
    private static final int MAX_LOG_LINE = 4000;
    private static final String PRODUCT = "FlurryAgent";

    public static int logLevel = Log.WARN;
    public static boolean enableLogging = false;

    /**
     * Puts the throwable's stack trace on a new line after the message and logs the result at
     * ERROR level.
     */
    public static void logError(String str, String str2, Throwable th) {
        String stackTraceString = Log.getStackTraceString(th);
        StringBuilder sb = new StringBuilder();
        sb.append(str2);
        sb.append("\n");
        sb.append(stackTraceString);
        log(Log.ERROR, str, sb.toString());
    }

    public static void log(int logLevel, String tag, String logLine) {
        if (!enableLogging) {
            return;
        }
        // Levels below logLevel are dropped; with the default WARN, DEBUG and INFO messages are
        // skipped.
        if (AgentLog.logLevel > logLevel) {
            return;
        }
        printChunked(logLevel, tag, logLine);
    }

    /**
     * Splits the string into chunks of at most 4000 characters and logs each of them.
     */
    public static void printChunked(int logLevel, String tag, String logLine) {
        int len = 0;

        // Null or empty text leaves len at 0, so the loop prints nothing.
        if (!TextUtils.isEmpty(logLine)) {
            len = logLine.length();
        }

        for (int start = 0, end = MAX_LOG_LINE; start < len; start = end, end += MAX_LOG_LINE) {
            // The end is clamped to the length: for 9000 characters the chunks are 0–4000,
            // 4000–8000 and 8000–9000.
            end = MAX_LOG_LINE > (len - start) ? len : (start + MAX_LOG_LINE);
            String chunk = logLine.substring(start, end);
            // Stops at the first chunk that the platform log reports as not written.
            if (Log.println(logLevel, PRODUCT, chunk) <= 0) {
                break;
            }

        }
    }
}
