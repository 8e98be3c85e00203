package com.obrenor.minirtcsdk.devicelayer;

import java.util.ArrayList;
import java.util.List;

/** Whether the permissions checked were granted, and which ones were not. */
public class DeviceLayerPermissionResult {
    private boolean success = true;
    private final List<String> missingPermissions = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<String> getMissingPermissions() {
        return missingPermissions;
    }

    /** A result that succeeds only when both do, missing the permissions of both. */
    public DeviceLayerPermissionResult and(DeviceLayerPermissionResult other) {
        DeviceLayerPermissionResult result = new DeviceLayerPermissionResult();
        result.success = success && other.success;
        result.missingPermissions.addAll(missingPermissions);
        result.missingPermissions.addAll(other.missingPermissions);
        return result;
    }
}
