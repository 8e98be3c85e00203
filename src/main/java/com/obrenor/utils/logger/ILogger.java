/*
 * Declares the logging contract: a level and a key for the logger to apply, paired two- and
 * three-argument methods for each severity, and OkHttp's HttpLoggingInterceptor.Logger callback,
 * so one implementation can also receive HTTP log lines.
 */
package com.obrenor.utils.logger;

import okhttp3.logging.HttpLoggingInterceptor;

public interface ILogger extends HttpLoggingInterceptor.Logger {

    /**
     * Each level carries a number and a text tag. SimpleLogger compares the numbers as ordered
     * thresholds, not as bit flags.
     */
    enum eLogLevel {
        NONE(0,"none"),
        CRITICAL(1,"critical"),
        WARNING(2,"warning"),
        DEBUG(4,"debug"),
        INFO(8,"info"),
        VERBOSE(16,"verbose"),
        SENSITIVE(32,"sensitive");

        private int value;
        private String tag;

        eLogLevel(int value, String tag) {
            this.value = value;
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * SimpleLogger XORs the key set here into each tag and message it handles.
     */
    void setLogLevel(eLogLevel logLevel);
    void setLogKey(long logKey);

    void c(String tag, String msg);
    void c(String tag, String msg, Throwable tr);

    void d(String tag, String msg);
    void d(String tag, String msg, Throwable tr);

    void i(String tag, String msg);
    void i(String tag, String msg, Throwable tr);

    void s(String tag, String msg);
    void s(String tag, String msg, Throwable tr);

    void v(String tag, String msg);
    void v(String tag, String msg, Throwable tr);

    void w(String tag, String msg);
    void w(String tag, String msg, Throwable tr);

    // HttpLoggingInterceptor.Logger callback
    @Override
    public void log(String message);
}
