/*
 * Static entry point for logging. Every call forwards to one ILogger held in a private static
 * field, a SimpleLogger created when the class loads. The class has no setter for that field, so
 * get() always returns the same SimpleLogger, and setting the level or key here changes it for
 * every caller. Configure it before the calls it should affect.
 */
package com.obrenor.utils.logger;

import com.obrenor.utils.logger.implementation.SimpleLogger;

public class Log {
    private static ILogger logger = new SimpleLogger();

    public static ILogger get() {
        return logger;
    }

    public static void setLogKey(long logKey) {
        get().setLogKey(logKey);
    }

    public static void setLogLevel(ILogger.eLogLevel logLevel) {
        get().setLogLevel(logLevel);
    }

    public static void c(String tag, String msg) {
        get().c(tag, msg);
    }

    public static void c(String tag, String msg, Throwable tr) {
        get().c(tag, msg, tr);
    }

    /** Same as d(); some callers name it so. */
    public static void logDebug(String tag, String msg) {
        d(tag, msg);
    }

    /** Same as c(); some callers name it so. */
    public static void logCritical(String tag, String msg) {
        c(tag, msg);
    }

    public static void d(String tag, String msg) {
        get().d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        get().d(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        get().i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        get().i(tag, msg, tr);
    }

    public static void s(String tag, String msg) {
        get().s(tag, msg);
    }

    public static void s(String tag, String msg, Throwable tr) {
        get().s(tag, msg, tr);
    }

    public static void v(String tag, String msg) {
        get().v(tag, msg);
    }

    public static void v(String tag, String msg, Throwable tr) {
        get().v(tag, msg, tr);
    }

    public static void w(String tag, String msg) {
        get().w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        get().w(tag, msg, tr);
    }
}
