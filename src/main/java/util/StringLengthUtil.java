/*
 * Returns a string's length plus an offset, treating null as the four-character text null.
 */
package util;

public final class StringLengthUtil {

    public static int lengthPlus(String str, int diff) {
        return (String.valueOf(str)).length() + diff;
    }

}
