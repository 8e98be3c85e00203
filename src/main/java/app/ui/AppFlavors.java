/*
 * Lists ten flavor names in one shared public static string array.
 */
package app.ui;

public final class AppFlavors {
    public static final String[] flavors =
            new String[] {"oscar", "oscarManager", "ths", "gds", "seniortaxi", "adamus", "elisa", "oscarfamily", "picomus",
                    "homeinstead"};
}
