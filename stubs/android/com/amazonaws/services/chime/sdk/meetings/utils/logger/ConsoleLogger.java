// Stands in for the Amazon Chime SDK's ConsoleLogger: logs at or above its level to the Android log.
package com.amazonaws.services.chime.sdk.meetings.utils.logger;

import android.util.Log;

public class ConsoleLogger {
    private final LogLevel level;

    public ConsoleLogger(LogLevel level) { this.level = level; }

    public void log(LogLevel at, String tag, String message) {
        if (at.ordinal() < level.ordinal() || at == LogLevel.OFF) return;
        Log.println(Math.min(Log.ERROR, Log.VERBOSE + at.ordinal()), tag, message);
    }
}
