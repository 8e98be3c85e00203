/*
 * Appends a string to the caller's builder, then debug-logs the whole accumulated contents.
 */
package app.log2;

import com.obrenor.utils.logger.Log;

public final class StringLogger {

    /**
     * The caller's builder is changed in place, so repeated calls with the same builder log ever
     * longer text.
     */
    public static void appendAndLog(StringBuilder sBuilder, String str, String logTag) {
        sBuilder.append(str);
        Log.d(logTag, sBuilder.toString());
    }
}
