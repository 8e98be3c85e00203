/*
 * Checks runtime permissions and accumulates the outcome into a DeviceLayerPermissionResult,
 * adding each denied permission to its missing list. The static path checks a fixed set of four
 * essential permissions. The instance path maps one EPermissionType to one permission, using the
 * stored application context.
 */
package com.obrenor.minirtcsdk.devicelayer;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class DeviceLayerPermissionManager {
    private static String TAG = DeviceLayerPermissionManager.class.getName();
    private final Context context;

    public DeviceLayerPermissionManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DeviceLayerPermissionResult checkEssentialPermissions(Context context) {
        DeviceLayerPermissionResult deviceLayerPermissionResult = new DeviceLayerPermissionResult();
        updateResultForPermission(context, deviceLayerPermissionResult, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        updateResultForPermission(context, deviceLayerPermissionResult, Manifest.permission.ACCESS_NETWORK_STATE);
        updateResultForPermission(context, deviceLayerPermissionResult, Manifest.permission.ACCESS_WIFI_STATE);
        updateResultForPermission(context, deviceLayerPermissionResult, Manifest.permission.CHANGE_WIFI_STATE);
        return deviceLayerPermissionResult;
    }

    /**
     * Success is recomputed on each call as granted and no earlier misses, so it stays false once
     * any permission was missing. Example for three checks: granted gives true; denied gives false
     * and adds that permission to the list; granted again gives false because the list is no
     * longer empty.
     */
    public static void updateResultForPermission(Context context, DeviceLayerPermissionResult deviceLayerPermissionResult, String permission) {
        int permissionState = ContextCompat.checkSelfPermission(context, permission);

        deviceLayerPermissionResult.setSuccess(permissionState == PackageManager.PERMISSION_GRANTED
                && deviceLayerPermissionResult.getMissingPermissions().isEmpty());
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            deviceLayerPermissionResult.getMissingPermissions().add(permission);
        }
    }

    /**
     * Starts from a new result on each call, so results for different types are combined only by
     * the caller, as DeviceLayer.hasPermissions does.
     */
    public DeviceLayerPermissionResult hasPermissions(EPermissionType permissionType) {
        DeviceLayerPermissionResult deviceLayerPermissionResult = new DeviceLayerPermissionResult();

        switch (permissionType) {
            case AUDIO_PERMISSION:
                updateResultForPermission(context, deviceLayerPermissionResult, Manifest.permission.RECORD_AUDIO);
                break;

            case VIDEO_PERMISSION:
                updateResultForPermission(context, deviceLayerPermissionResult, Manifest.permission.CAMERA);
                break;

            default:
                String.format("hasPermissions %s unknown", permissionType);
                break;
        }

        return deviceLayerPermissionResult;
    }
}
