// Stands in for the Amazon Chime SDK's MediaDeviceType under its renamed name.
package i2;

public enum g_2 { AUDIO_BLUETOOTH, AUDIO_WIRED_HEADSET, AUDIO_BUILTIN_SPEAKER, AUDIO_HANDSET, VIDEO_FRONT_CAMERA, VIDEO_BACK_CAMERA, OTHER }
