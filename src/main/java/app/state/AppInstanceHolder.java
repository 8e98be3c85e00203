package app.state;

public class AppInstanceHolder {

    /**
     * Starts null; code reading it must handle null.
     */
    public static AppInstanceHolder instance = null;
}
