/*
 * Concatenates four strings in order and debug-logs them as one line under logTag.
 */
package app.log2;

import com.obrenor.utils.logger.Log;

public final class DebugLogger {

    public static void logDebug(String str1, String str2, String str3, String str4, String logTag) {
        Log.d(logTag, str1 + str2 + str3 + str4);
    }
}
