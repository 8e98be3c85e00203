/*
 * Holds one global switch, off by default, that any code can read or change.
 */
package app.socket;

public class AppFlags {
    public static boolean enabled = false;
}
