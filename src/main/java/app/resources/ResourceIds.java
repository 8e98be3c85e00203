package app.resources;

/**
 * Holds only static data and keeps no instance state.
 */
public final class ResourceIds {

    // Raw resource ids from the app's R class.
    public static final int[] resourceIds = {
            2130968577,
            2130968578,
    };
}
