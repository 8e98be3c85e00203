// Stands in for the OpenTok SDK's AudioDeviceManager (the SDK is not served on Central).
package com.opentok.android;

public class AudioDeviceManager {
    private static BaseAudioDevice audioDevice;

    public static synchronized BaseAudioDevice getAudioDevice() {
        if (audioDevice == null) audioDevice = new DefaultAudioDevice();
        return audioDevice;
    }

    public static synchronized void setAudioDevice(BaseAudioDevice device) { audioDevice = device; }
}
