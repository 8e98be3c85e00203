// Stands in for the Amazon Chime SDK's MediaDeviceType.
package com.amazonaws.services.chime.sdk.meetings.device;

public enum MediaDeviceType { AUDIO_BLUETOOTH, AUDIO_WIRED_HEADSET, AUDIO_BUILTIN_SPEAKER, AUDIO_HANDSET, VIDEO_FRONT_CAMERA, VIDEO_BACK_CAMERA, OTHER }
