package app.log;

import com.obrenor.utils.logger.Log;

public final class DebugLog {

    /**
     * Logs the aspect followed by the message at debug level.
     *
     * @param aspect text put before the message
     * @param message a message to log
     * @param throwable the tag the message is logged under
     */
    public static void logMessage(String aspect, String message, String throwable) {
        // Aspect and message are joined with no separator: "net" and "down" log "netdown".
        Log.d(throwable, aspect + message);
    }

}
