package com.lanlenex.oscar.apps.external_app;

/**
 * The user whose apps are open (UserAppsViewModel.setUserId): the app store reads it in onCreate,
 * before its view model is looked up.
 */
public final class AppEntry {
    public static String apps;
}
