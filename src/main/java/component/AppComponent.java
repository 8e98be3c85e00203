package component;

/** Checks that a value the JSON helpers read or parsed is there. */
public final class AppComponent {
    private AppComponent() {
    }

    /** Throws NullPointerException naming what was missing when value is null. */
    public static void check(Object value, String what) {
        if (value == null) throw new NullPointerException(what + " is missing");
    }
}
