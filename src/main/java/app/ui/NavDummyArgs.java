package app.ui;

/**
 * Has no members; callers pass null purely to pick an overload.
 */
public class NavDummyArgs {

    // Marker type used to select constructor overloads
}
