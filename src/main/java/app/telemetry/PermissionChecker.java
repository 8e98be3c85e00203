package app.telemetry;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each result is cached on first query and never refreshed, so a permission granted or revoked
 * afterwards is not seen.
 */
public final class PermissionChecker {
    public static AtomicBoolean fineLocationCache;
    public static AtomicBoolean coarseLocationCache;
    public static AtomicBoolean networkStateCache;
    public static AtomicBoolean phoneStateCache;

    /**
     * Helper method to check if the application has fine location permission.
     *
     * @return Returns true if this app has the fine location permission.
     */
    public static boolean hasFineLocationPermission() {
        if(fineLocationCache == null) {
            fineLocationCache = new AtomicBoolean(hasPermission(Manifest.permission.ACCESS_FINE_LOCATION));
        }

        return fineLocationCache.get();
    }

    /**
     * General method to check if the application has the specified permission.
     *
     * @param permission string of permission to check
     * @return true if the permission has been granted, false otherwise
     */
    public static boolean hasPermission(String permission) {
        // With no context every permission reads as denied. A cached check made at that point
        // keeps returning false.
        Context context = AppContextHolder.appContext;
        if (context == null) {
            return false;
        }

        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @return true if the application has the permission to view network state, false if not.
     */
    public static boolean hasNetworkStatePermission() {
        if(networkStateCache == null) {
            networkStateCache = new AtomicBoolean(hasPermission(Manifest.permission.ACCESS_NETWORK_STATE));
        }

        return networkStateCache.get();
    }
}
