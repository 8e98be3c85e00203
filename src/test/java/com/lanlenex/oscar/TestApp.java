package com.lanlenex.oscar;

/**
 * The app as it starts, with its own host settings pointed at the stub backend first (property
 * {@code host}, default http://127.0.0.1:8080/), before anything reads them.
 */
public class TestApp extends OscarApplication {
    public static final String HOST = System.getProperty("host", "http://127.0.0.1:8080/");

    @Override
    public void onCreate() {
        getSharedPreferences("networkPreferences", MODE_PRIVATE).edit()
                .putString("hostUrlPreference", HOST)
                .putString("assistantEndpointPreference", HOST.replaceAll("/$", "")).commit();
        super.onCreate();
    }
}
