package com.obrenor.minirtcsdk.devicelayer;

public enum EPermissionType {
    AUDIO_PERMISSION,
    VIDEO_PERMISSION
}
