package com.lanlenex.oscar;

import android.content.Intent;
import android.os.BatteryManager;

/**
 * The app as it starts, with its own host settings pointed at the stub backend first (property
 * {@code host}, default http://127.0.0.1:8080/), and the client library's hosts at its next port, before anything reads them; the
 * device's project from property {@code project}; the host device's
 * battery state is the sticky broadcast a device keeps; its GPS has a fix; its sounds play for a second; its contacts provider is
 * stubs/robolectric's.
 */
public class TestApp extends OscarApplication {
    public static final String HOST = System.getProperty("host", "http://127.0.0.1:8080/");
    /** The client library's hosts: the stub backend serves them on the next port. */
    public static final String CONVERSATIONS = HOST.replaceAll(":(\\d+)/?$", "") + ":" + (java.net.URI.create(HOST).getPort() + 1);

    @Override
    public void onCreate() {
        getSharedPreferences("networkPreferences", MODE_PRIVATE).edit()
                .putString("hostUrlPreference", HOST)
                .putString("assistantEndpointPreference", HOST.replaceAll("/$", ""))
                .putString("restEnvironmentHost", CONVERSATIONS + "/").putString("environmentHost", CONVERSATIONS).commit();
        // The device's project before any sign-in (the app's own "project" user setting; unset, picomus): property project.
        if (System.getProperty("project") != null) getSharedPreferences("users", MODE_PRIVATE).edit().putString("project", System.getProperty("project")).commit();
        sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // The same charge as the battery service's capacity, in percent, as a device reports it.
        org.robolectric.Shadows.shadowOf((BatteryManager) getSystemService(BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        // The device's place: its GPS on with a fix (Prague), as a device keeps its last one.
        android.location.LocationManager locations = (android.location.LocationManager) getSystemService(LOCATION_SERVICE);
        org.robolectric.Shadows.shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(50.08);
        fix.setLongitude(14.42);
        fix.setTime(System.currentTimeMillis());
        org.robolectric.Shadows.shadowOf(locations).simulateLocation(fix);
        // The device's sounds (ringtone, notification tone) play for a second.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        // The device's contacts provider (stubs/robolectric), registered under its authority.
        org.robolectric.Robolectric.setupContentProvider(com.android.providers.contacts.ContactsProvider.class, android.provider.ContactsContract.AUTHORITY);
        super.onCreate();
    }
}
