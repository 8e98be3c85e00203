// Stands in for the OpenTok SDK's BaseAudioDevice (the SDK is not served on Central): the audio device's output route.
package com.opentok.android;

public abstract class BaseAudioDevice {
    public enum OutputMode { SpeakerPhone, Handset }

    private OutputMode outputMode = OutputMode.SpeakerPhone;

    public boolean setOutputMode(OutputMode mode) { outputMode = mode; return true; }

    public OutputMode getOutputMode() { return outputMode; }
}
