package com.lanlenex.oscar.util;

/** Date arithmetic for the app's timers. */
public final class DateUtils {
    /** Milliseconds from now to the start of the next minute of the clock. */
    public static long millisUntilNextMinute() {
        return 60_000L - System.currentTimeMillis() % 60_000L;
    }
}
