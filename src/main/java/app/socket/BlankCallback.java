package app.socket;

/**
 * Shared stateless instance for emits whose acknowledgement does not matter.
 */
public final class BlankCallback implements lf.a_2 {
    public static final BlankCallback INSTANCE;

    static {
        INSTANCE = new BlankCallback();
    }

    @Override
    public void call(final Object... array) {
        // The acknowledgement is ignored.
    }
}
