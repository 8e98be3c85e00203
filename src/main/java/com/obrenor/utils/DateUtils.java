package com.obrenor.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Reads the server's timestamps (ISO 8601 in UTC, with or without milliseconds). */
public final class DateUtils {
    private static final String[] FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'"};

    private DateUtils() {
    }

    /** Null for a null or unreadable timestamp. */
    public static Date getDateFromString(String timestamp) {
        if (timestamp == null) return null;
        for (String format : FORMATS) {
            SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
            parser.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return parser.parse(timestamp);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
