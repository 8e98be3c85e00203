package app.socket;

public final class LoggingCallback implements lf.a_2 {
    public static final LoggingCallback INSTANCE;

    static {
        INSTANCE = new LoggingCallback();
    }

    @Override
    public void call(final Object... array) {
        // Reads the first argument, so a call with no arguments throws
        // ArrayIndexOutOfBoundsException.
        array[0].toString();
    }
}
